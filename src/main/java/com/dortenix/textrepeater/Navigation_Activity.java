/*
 * Shows the first-launch slides in a ViewPager2, with a row of dots marking the current slide.
 * Next moves one slide forward and, on the last slide, ends the onboarding. Skip and Back end it
 * at once. Ending writes isFirstTime=false to MyAppPrefs, opens MainActivity and closes this
 * screen. The slide count comes from SLIDE_TITLES, so all three parallel arrays must keep the same
 * length.
 */
package com.dortenix.textrepeater;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Onboarding slides shown on the first launch. Finishing them marks the first run as done and
 * opens MainActivity.
 */
public class Navigation_Activity extends AppCompatActivity {

    /**
     * Parallel arrays: index i of each array describes slide i.
     */
    private static final int[] SLIDE_IMAGES = {R.drawable.repeater_image, R.drawable.message_image, R.drawable.text_to_emoji};
    private static final int[] SLIDE_TITLES = {R.string.title_1, R.string.title_2, R.string.title_3};
    private static final int[] SLIDE_DESCRIPTIONS = {R.string.description_1, R.string.description_2, R.string.description_3};

    ViewPager2 sliderViewPager;
    LinearLayout dot_layout;
    Button nextButton;
    Button skipButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_navigation);
        // With edge-to-edge drawing, padding the root by the system bar insets keeps content from
        // sitting under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Applies the saved night mode choice before the slides are built; it is off when nothing
        // has been saved.
        SharedPreferences sharedPreferences = getSharedPreferences("nightModePrefs", MODE_PRIVATE);
        boolean isNightMode = sharedPreferences.getBoolean("nightMode", false);
        if (isNightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        sliderViewPager = findViewById(R.id.sliderViewPager);
        dot_layout = findViewById(R.id.dot_layout);
        nextButton = findViewById(R.id.nextButton);
        skipButton = findViewById(R.id.skipButton);

        sliderViewPager.setAdapter(new SliderAdapter());
        // Swipes and setCurrentItem both land here, so the dots follow either way of changing
        // slides.
        sliderViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                showDots(position);
            }
        });
        // The callback may not fire for the starting page, so the dots for slide 0 are drawn
        // directly.
        showDots(0);

        nextButton.setOnClickListener(v -> {
            int next = sliderViewPager.getCurrentItem() + 1;
            // With 3 slides, Next on slide 0 goes to 1, then to 2. On slide 2 the value 3 is not
            // below 3, so onboarding ends.
            if (next < SLIDE_TITLES.length) {
                sliderViewPager.setCurrentItem(next);
            } else {
                finishOnboarding();
            }
        });
        skipButton.setOnClickListener(v -> finishOnboarding());
    }

    private void showDots(int position) {
        // Clears the old dots and redraws one per slide, active only at the given position.
        dot_layout.removeAllViews();
        for (int i = 0; i < SLIDE_TITLES.length; i++) {
            ImageView dot = new ImageView(this);
            dot.setImageResource(i == position ? R.drawable.dot_active : R.drawable.dot_inactive);
            // setPadding takes pixels, so the dot spacing does not scale with screen density.
            dot.setPadding(8, 0, 8, 0);
            dot_layout.addView(dot);
        }
    }

    private void finishOnboarding() {
        // apply() writes asynchronously. The in-memory value is updated at once, so a check made
        // right after this call already sees false.
        getSharedPreferences("MyAppPrefs", MODE_PRIVATE).edit().putBoolean("isFirstTime", false).apply();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Ends the onboarding on back, so the first-run flag is set whichever way the user leaves.
        finishOnboarding();
        super.onBackPressed();
    }

    /**
     * Static nested adapter with no reference to the activity; it reads only the static slide
     * arrays.
     */
    private static class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.SlideViewHolder> {
        @NonNull
        @Override
        public SlideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SlideViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_screen, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SlideViewHolder holder, int position) {
            holder.sliderImage.setImageResource(SLIDE_IMAGES[position]);
            holder.sliderTitle.setText(SLIDE_TITLES[position]);
            holder.sliderDesc.setText(SLIDE_DESCRIPTIONS[position]);
        }

        @Override
        public int getItemCount() {
            return SLIDE_TITLES.length;
        }

        static class SlideViewHolder extends RecyclerView.ViewHolder {
            ImageView sliderImage;
            TextView sliderTitle;
            TextView sliderDesc;

            SlideViewHolder(@NonNull View itemView) {
                super(itemView);
                sliderImage = itemView.findViewById(R.id.sliderImage);
                sliderTitle = itemView.findViewById(R.id.sliderTitle);
                sliderDesc = itemView.findViewById(R.id.sliderDesc);
            }
        }
    }
}
