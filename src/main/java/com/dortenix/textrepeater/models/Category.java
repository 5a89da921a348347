/*
 * A text category that can be serialized, holding its id, internal name, display name, description
 * and sort order. It derives a database table name, an emoji and two UI labels from the lowercased
 * internal name, matching that name against fixed spellings. These derivations call toLowerCase on
 * name and read the length of displayName, so both must be non-null before they are called. The
 * no-argument constructor leaves both null until the setters run.
 */
package com.dortenix.textrepeater.models;

import java.io.Serializable;

/**
 * Category Model Class
 * Represents a category of texts
 */
public class Category implements Serializable {
    
    /**
     * A fixed version id keeps serialized instances compatible across builds as long as the field
     * layout stays readable.
     */
    private static final long serialVersionUID = 1L;
    
    private int id;
    private String name;
    private String displayName;
    private String description;
    private int sortOrder;
    
    public Category() {}
    
    public Category(int id, String name, String displayName, String description, int sortOrder) {
        this.id = id;
        this.name = name;
        this.displayName = displayName;
        this.description = description;
        this.sortOrder = sortOrder;
    }
    
    // Getters and Setters
    public int getId() {
        return id;
    }
    
    public void setId(int id) {
        this.id = id;
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public String getDisplayName() {
        return displayName;
    }
    
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
    
    public String getDescription() {
        return description;
    }
    
    public void setDescription(String description) {
        this.description = description;
    }
    
    public int getSortOrder() {
        return sortOrder;
    }
    
    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
    
    /**
     * Get the table name for this category
     */
    public String getTableName() {
        // Known names map to fixed tables, and both spellings of romantic share one table;
        // matching is case-insensitive because the name is lowercased first.
        switch (name.toLowerCase()) {
            case "romantic":
            case "romantics":
                return "romanticTable";
            case "sad":
                return "sadTable";
            case "funny":
                return "funnyTable";
            default:
                // Lowercases, removes every character that is not a letter or digit, and appends
                // "Table"; for example, "Good Morning!" becomes "goodmorningTable".
                return name.toLowerCase().replaceAll("[^a-zA-Z0-9]", "") + "Table";
        }
    }
    
    /**
     * Get emoji for the category
     */
    public String getEmoji() {
        // The labels with spaces only match names stored with exactly one space in that position;
        // any unmatched name, including spelling variants, gets the default emoji.
        switch (name.toLowerCase()) {
            case "romantic":
            case "romantics":
                return "\ud83e\udd70";
            case "sad":
                return "\ud83e\udd72";
            case "funny":
                return "\ud83d\ude04";
            case "motivational":
            case "motivation":
                return "\ud83d\udcaa";
            case "love":
                return "\u2764\ufe0f";
            case "friendship":
                return "\ud83d\udc6b";
            case "inspirational":
            case "inspiration":
                return "\u2728";
            case "birthday":
                return "\ud83c\udf82";
            case "good morning":
            case "morning":
                return "\ud83c\udf05";
            case "good night":
            case "night":
                return "\ud83c\udf19";
            default:
                return "\ud83d\udcac";
        }
    }
    
    /**
     * Get display name with emoji for UI
     */
    public String getDisplayNameWithEmoji() {
        // The emoji comes from name while the text comes from displayName, so the two can disagree
        // if those fields diverge.
        return getEmoji() + " " + displayName;
    }
    
    /**
     * Get compact display name
     */
    public String getCompactDisplayName() {
        String shortName = displayName;
        // Names of 15 characters or fewer are kept whole, and only longer display names are
        // shortened.
        if (displayName.length() > 15) {
            // Create short versions for longer names
            switch (name.toLowerCase()) {
                // Known long categories get a fixed short label, whatever their display text says.
                case "motivational":
                case "motivation":
                    shortName = "Motivational";
                    break;
                case "friendship":
                    shortName = "Friendship";
                    break;
                case "romantic":
                case "romantics":
                    shortName = "Romantic";
                    break;
                default:
                    // If still too long, take first word or truncate
                    if (displayName.contains(" ")) {
                        // Keeps the text before the first single space; for example, "Best Wishes
                        // For You" becomes "Best".
                        String[] words = displayName.split(" ");
                        shortName = words[0];
                    } else if (displayName.length() > 12) {
                        // A long name with no space is cut to 12 characters plus an ellipsis; for
                        // example, "Congratulations!!" becomes "Congratulati...".
                        shortName = displayName.substring(0, 12) + "...";
                    }
                    break;
            }
        }
        // The emoji prefix is added after shortening, so it does not count toward the length
        // limits.
        return getEmoji() + " " + shortName;
    }
    
    @Override
    public String toString() {
        return "Category{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", displayName='" + displayName + '\'' +
                ", description='" + description + '\'' +
                ", sortOrder=" + sortOrder +
                '}';
    }
}
