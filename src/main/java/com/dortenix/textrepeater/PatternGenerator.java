/*
 * Turns one character into a block of text that draws its shape with a caller-supplied string,
 * such as an emoji, placed among runs of spaces. The single static method switches on the
 * character. For each of 'A' to 'Z' and '0' to '9' it appends a fixed sequence of emoji copies,
 * space runs and newlines to one StringBuilder, then returns the contents. The class has no fields
 * and the builder is local, so nothing is shared between calls and they may come in any order. Any
 * other character yields a one-line message instead of a drawing.
 */
package com.dortenix.textrepeater;

/**
 * The padding in every shape is a fixed count of spaces written into the code, not computed from
 * the emoji's length. A string that is longer, or renders wider than a space, therefore shifts
 * everything to its right on that row.
 */
public class PatternGenerator {
    // Draws an uppercase letter or a digit as five lines of the given emoji.
    public static String generatePattern(char character, String emoji) {
        // A new builder is made on each call, so results from separate calls never mix. If emoji
        // is null, StringBuilder.append writes the four characters null wherever the emoji would
        // go, rather than failing.
        StringBuilder pattern = new StringBuilder();

        // Matching is on exact char values and is case-sensitive. A lowercase 'a' matches none of
        // the drawn cases and falls to the default message, so input has to be upper-cased before
        // it arrives here to get a drawing.
        switch (character) {
            // The first row puts a single emoji after six spaces as the apex. The following rows
            // widen the gap between the two strokes, and the fourth row carries three emoji.
            case 'A':
                // The newline literal "\n " carries a trailing space. Together with the two-space
                // run that follows, the second row therefore starts with three spaces before its
                // first emoji.
                pattern.append("      ")
                       .append(emoji)
                       .append("\n ")
                       .append("  ")
                       .append(emoji)
                       .append(" ")
                       .append(emoji)
                       .append("\n")
                       .append("  ")
                       .append(emoji)
                       .append("    ")
                       .append(emoji)
                       .append("\n")
                       .append(" ")
                       .append(emoji)
                       .append(" " + emoji)
                       .append("")
                       .append(emoji)
                       .append("\n")
                       .append(emoji)
                       .append("         ")
                       .append(emoji)
                       .append("\n");
                // Each case ends with break. Without it, the next case's appends would run too,
                // and the returned text would hold this glyph with the next one stacked below it.
                break;
                // With "#" as the emoji this yields "# # ", "#    #", "## ", "#    #", "# # " on
                // five rows. The top, middle and bottom rows keep a trailing space inside the
                // returned text.
                case 'B':
                pattern.append(emoji)
             .append(" ")
             .append(emoji)
             .append(" ")
             .append("\n")
             .append(emoji)
             .append("    ")
             .append(emoji)
             .append("\n")
             .append(emoji)
             .append(emoji)
             .append(" ")
             .append("\n")
             .append(emoji)
             .append("    ")
             .append(emoji)
             .append("\n")
             .append(emoji)
             .append(" ")
             .append(emoji)
             .append(" ")
             .append("\n");
       
       break;
    // With "#" the rows are "  ##", "# ", "# ", "# ", "  ##". The three middle rows end in a space
    // because the newline is written as " \n".
    case 'C':
        pattern.append("  ")
               .append(emoji)
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append(" \n")
               .append(emoji)
               .append(" \n")
               .append(emoji)
               .append(" \n")
               .append("  ")
               .append(emoji)
               .append(emoji)
               .append("\n");
        break;
    // With "#" the rows are "##  ", "#    #" three times, then "##  ". The top and bottom rows
    // share the same two-emoji-plus-two-space string, so the shape is mirrored top to bottom.
    case 'D':
        pattern.append(emoji)
               .append(emoji)
               .append("  \n")
               .append(emoji)
               .append("    ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("    ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("    ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append(emoji)
               .append("  \n");
        break;
    // E and F share their first four rows: three emoji, one, two, one. They differ only in the
    // last row, which for E is three emoji. With "#" E returns "###\n#\n##\n#\n###\n".
    case 'E':
        pattern.append(emoji)
               .append(emoji)
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append(emoji)
               .append(emoji)
               .append("\n");
        break;
    // Same as E except the fifth row holds one emoji instead of three. With "#" the result is
    // "###\n#\n##\n#\n#\n".
    case 'F':
        pattern.append(emoji)
               .append(emoji)
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("\n");
        break;
    // With "#" the rows are "  ##", "#", "#    ##", "#      #", "   ##". The third row's pair of
    // emoji after the gap forms the inward bar.
    case 'G':
        pattern.append("  ")
               .append(emoji)
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("    ")
               .append(emoji)
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("      ")
               .append(emoji)
               .append("\n")
               .append("   ")
               .append(emoji)
               .append(emoji)
               .append("\n");
        break;
    // The four side rows use a five-space gap between the two emoji. The middle crossbar is three
    // emoji with no spaces. With "#" that gives "#     #" twice, "###", then "#     #" twice.
    case 'H':
        pattern.append(emoji)
               .append("     ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("     ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append(emoji)
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("     ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("     ")
               .append(emoji)
               .append("\n");
        break;
    case 'I':
        pattern.append(emoji)
               .append(emoji)
               .append(emoji)
               .append("\n")
               .append("     ")
               .append(emoji)
               .append("\n")
               .append("     ")
               .append(emoji)
               .append("\n")
               .append("     ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append(emoji)
               .append(emoji)
               .append("\n");
        break;
    // With "#" the rows are "  ##", "        #" twice, "#   #", " ##". The hook sits on the left
    // in rows four and five.
    case 'J':
        pattern.append("  ")
               .append(emoji)
               .append(emoji)
               .append("\n")
               .append("        ")
               .append(emoji)
               .append("\n")
               .append("        ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("   ")
               .append(emoji)
               .append("\n")
               .append(" ")
               .append(emoji)
               .append(emoji)
               .append("\n");
        break;
    // The gap between the two emoji narrows from five spaces to three and then to none on the
    // middle row, and widens back out below. With "#" this gives "#     #", "#   #", "##", "#
    // #", "#     #".
    case 'K':
        pattern.append(emoji)
               .append("     ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("   ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("   ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("     ")
               .append(emoji)
               .append("\n");
        break;
    // Four rows of a single emoji, then three emoji as the base. With "#" the result is
    // "#\n#\n#\n#\n###\n".
    case 'L':
        pattern.append(emoji)
               .append("\n")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append(emoji)
               .append(emoji)
               .append("\n");
        break;
    // The first row places fifteen spaces between its two emoji. On rows four and five, two
    // separate space runs are appended back to back, so their lengths add: five and sixteen
    // spaces.
    case 'M':
        pattern.append(emoji)
               .append("               ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append(emoji)
               .append("     ")
               .append(emoji)
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("  ")
               .append(emoji)
               .append(" ")
               .append(emoji)
               .append("  ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("   ")
               .append("  ")
               .append(emoji)
               .append("     ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("   ")
               .append("             ")
               .append(emoji)
               .append("\n");
        break;
    // The middle emoji steps one column right on each row from two to four, giving "##  #", "# #
    // #", "#  ##" with "#". The first and last rows are two emoji seven spaces apart.
    case 'N':
        pattern.append(emoji)
               .append("       ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append(emoji)
               .append("  ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append(" ")
               .append(emoji)
               .append(" ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("  ")
               .append(emoji)
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("       ")
               .append(emoji)
               .append("\n");
        break;
    // With "#" the top and bottom rows are "   ##  ", with two trailing spaces kept in the text.
    // The three side rows are two emoji six spaces apart.
    case 'O':
        pattern.append("   ")
               .append(emoji)
               .append(emoji)
               .append("  ")
               .append("\n")
               .append(emoji)
               .append("      ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("      ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("      ")
               .append(emoji)
               .append("\n")
               .append("   ")
               .append(emoji)
               .append(emoji)
               .append("  ")
               .append("\n");
        break;
    // P and R share their first three rows, which with "#" are "##  ", "#   #", "##  ". P then
    // ends with two rows of a single emoji, so with "#" it returns "##  \n#   #\n##  \n#\n#\n".
    case 'P':
        pattern.append(emoji)
               .append(emoji)
               .append("  \n")
               .append(emoji)
               .append("   ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append(emoji)
               .append("  \n")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("\n");
        break;
    // The side rows use gaps of five, five, then four spaces. The last row ends with an empty
    // append between emoji, so it holds three emoji in a row after two spaces.
    case 'Q':
        pattern.append("  ")
               .append(emoji)
               .append(emoji)
               .append(" \n")
               .append(emoji)
               .append("     ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("     ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("    ")
               .append(emoji)
               .append("\n")
               .append("  ")
               .append(emoji)
               .append(emoji)
               .append("")
               .append(emoji)
               .append("\n");
        break;
    // Shares P's first three rows. Rows four and five are "#   #" and "#     #" with "#", so the
    // leg's gap grows from three to five spaces.
    case 'R':
        pattern.append(emoji)
               .append(emoji)
               .append("  \n")
               .append(emoji)
               .append("   ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append(emoji)
               .append("  \n")
               .append(emoji)
               .append("   ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("     ")
               .append(emoji)
               .append("\n");
        break;
    // With "#" the rows are " ###", "#", " ###", then thirteen spaces before one emoji, then
    // "###". The fourth row's long run places the lower curve's emoji far to the right.
    case 'S':
        pattern.append(" ")
               .append(emoji)
               .append(emoji)
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("\n")
               .append(" ")
               .append(emoji)
               .append(emoji)
               .append(emoji)
               .append("\n")
               .append("             ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append(emoji)
               .append(emoji)
               .append("\n");
        break;
    // With "#" the result is "###\n     #\n     #\n     #\n     #\n". The stem's five-space indent
    // matches I's middle rows.
    case 'T':
        pattern.append(emoji)
               .append(emoji)
               .append(emoji)
               .append("\n")
               .append("     ")
               .append(emoji)
               .append("\n")
               .append("     ")
               .append(emoji)
               .append("\n")
               .append("     ")
               .append(emoji)
               .append("\n")
               .append("     ")
               .append(emoji)
               .append("\n");
        break;
    // Four rows of two emoji five spaces apart, then a base of "  ## " with "#", including its
    // trailing space.
    case 'U':
        pattern.append(emoji)
               .append("     ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("     ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("     ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("     ")
               .append(emoji)
               .append("\n")
               .append("  ")
               .append(emoji)
               .append(emoji)
               .append(" \n");
        break;
    // The leading indent grows by one space per row for rows one to four: 0, 1, 2, 3. The point
    // row then uses six spaces. The inner gap shrinks 7, 5, 3, 1, and each row after the first
    // pads its end with spaces before the newline.
    case 'V':
        pattern.append(emoji)
               .append("       ")
               .append(emoji)
               .append("\n")
               .append(" ")
               .append(emoji)
               .append("     ")
               .append(emoji)
               .append(" \n")
               .append("  ")
               .append(emoji)
               .append("   ")
               .append(emoji)
               .append("  \n")
               .append("   ")
               .append(emoji)
               .append(" ")
               .append(emoji)
               .append("   \n")
               .append("      ")
               .append(emoji)
               .append("    \n");
        break;
    // Two space runs of eight and fifteen are appended back to back, so the first row has
    // twenty-three spaces between its two emoji. The later rows hold two to four emoji each with
    // shorter gaps.
    case 'W':
        pattern.append(emoji)
               .append("        ")
               .append("               ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("       ")
               .append(emoji)
               .append("         ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("    ")
               .append(emoji)
               .append(" ")
               .append(emoji)
               .append("    ")
               .append(emoji)
               .append("\n")
               .append(" ")
               .append(emoji)
               .append(" ")
               .append(emoji)
               .append("     ")
               .append(emoji)
               .append(" ")
               .append(emoji)
               .append("\n")
               .append("  ")
               .append(emoji)
               .append("               ")
               .append(emoji)
               .append("\n");
        break;
    // The outer rows are two emoji seven spaces apart. The second and fourth rows are "  #  #"
    // with "#", and the centre row is a single emoji after five spaces.
    case 'X':
        pattern.append(emoji)
               .append("       ")
               .append(emoji)
               .append("\n")
               .append("  ")
               .append(emoji)
               .append("  ")
               .append(emoji)
               .append("\n")
               .append("     ")
               .append(emoji)
               .append("\n")
               .append("  ")
               .append(emoji)
               .append("  ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("       ")
               .append(emoji)
               .append("\n");
        break;
    // The arms are two emoji six spaces apart, then "  # # ". Rows three to five repeat the stem "
    // # " with "#", each keeping a trailing space.
    case 'Y':
        pattern.append(emoji)
               .append("      ")
               .append(emoji)
               .append("\n")
               .append("  ")
               .append(emoji)
               .append(" ")
               .append(emoji)
               .append(" \n")
               .append("     ")
               .append(emoji)
               .append(" \n")
               .append("     ")
               .append(emoji)
               .append(" \n")
               .append("     ")
               .append(emoji)
               .append(" \n");
        break;
    // Between the two three-emoji bars the single emoji moves left as the indent drops from eight
    // to five to two spaces. The second and third of those rows end in one and two trailing
    // spaces.
    case 'Z':
        pattern.append(emoji)
               .append(emoji)
               .append(emoji)
               .append("\n")
               .append("        ")
               .append(emoji)
               .append("\n")
               .append("     ")
               .append(emoji)
               .append(" \n")
               .append("  ")
               .append(emoji)
               .append("  \n")
               .append(emoji)
               .append(emoji)
               .append(emoji)
               .append("\n");
        break;
    // Same layout as O but narrower. With "#" the caps are "  ##  " and the sides are "#    #"
    // with a four-space gap instead of six.
    case '0':
        pattern.append("  ")
               .append(emoji)
               .append(emoji)
               .append("  ")
               .append("\n")
               .append(emoji)
               .append("    ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("    ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("    ")
               .append(emoji)
               .append("\n")
               .append("  ")
               .append(emoji)
               .append(emoji)
               .append("  ")
               .append("\n");
        break;
    // The first, third and fourth rows place one emoji after five spaces. The second row joins two
    // emoji through an empty append and adds a trailing space. The base is three emoji.
    case '1':
        pattern.append("     ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("")
               .append(emoji)
               .append(" \n")
               .append("     ")
               .append(emoji)
               .append("\n")
               .append("     ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append(emoji)
               .append(emoji)
               .append("\n");
        break;
    // 2 and 3 share their first two rows, which with "#" are " ## " and "        #". 2 then goes
    // on with "## ", "#", "###".
    case '2':
        pattern.append(" ")
               .append(emoji)
               .append(emoji)
               .append(" ")
               .append("\n")
               .append("        ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append(emoji)
               .append(" ")
               .append("\n")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append(emoji)
               .append(emoji)
               .append("\n");
        break;
    // Rows three and five repeat row one, and row four repeats row two. With "#" the result is "
    // ## \n        #\n ## \n        #\n ## \n".
    case '3':
        pattern.append(" ")
               .append(emoji)
               .append(emoji)
               .append(" ")
               .append("\n")
               .append("        ")
               .append(emoji)
               .append("\n")
               .append(" ")
               .append(emoji)
               .append(emoji)
               .append(" ")
               .append("\n")
               .append("        ")
               .append(emoji)
               .append("\n")
               .append(" ")
               .append(emoji)
               .append(emoji)
               .append(" ")
               .append("\n");
        break;
    // With "#" the rows are "#   #", "#   #", "###", "       #", "       #". The right stroke on
    // the last two rows is indented seven spaces.
    case '4':
        pattern.append(emoji)
               .append("   ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append("   ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append(emoji)
               .append(emoji)
               .append("\n")
               .append("       ")
               .append(emoji)
               .append("\n")
               .append("       ")
               .append(emoji)
               .append("\n");
        break;
    // With "#" the result is "###\n#\n## \n       #\n##\n". The third row keeps one trailing
    // space.
    case '5':
          pattern.append(emoji)
                 .append(emoji)
                 .append(emoji)
                 .append("\n")
                 .append(emoji)
                 .append("\n")
                 .append(emoji)
                 .append(emoji)
                 .append(" ")
                 .append("\n")
                 .append("       ")
                 .append(emoji)
                 .append("\n")
                 .append(emoji)
                 .append(emoji)
                 .append("\n");
        break;
    // 6 and 8 share the same top and bottom row, which with "#" is " ## ". For 6 the middle rows
    // are "#", "##  " (two spaces from two appends), and "#   #".
    case '6':
        pattern.append(" ")
               .append(emoji)
               .append(emoji)
               .append(" ")
               .append("\n")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append(emoji)
               .append(" ")
               .append(" \n")
               .append(emoji)
               .append("   ")
               .append(emoji)
               .append("\n")
               .append(" ")
               .append(emoji)
               .append(emoji)
               .append(" ")
               .append("\n");
        break;
     // The single emoji steps left as the indent drops from nine to six to three spaces, ending
     // flush left with a trailing space on the fifth row.
     case '7':
        pattern.append(emoji)
               .append(emoji)
               .append(emoji)
               .append("\n")
               .append("         ")
               .append(emoji)
               .append("\n")
               .append("      ")
               .append(emoji)
               .append("\n")
               .append("   ")
               .append(emoji)
               .append("\n")
               .append(emoji)
               .append(" \n");
        break;
     // Rows two and four are two emoji four spaces apart. The middle row " ##   " gets its three
     // trailing spaces from a two-space append followed by " \n".
     case '8':
        pattern.append(" ")
               .append(emoji)
               .append(emoji)
               .append(" ")
               .append("\n")
               .append(emoji)
               .append("    ")
               .append(emoji)
               .append("\n")
               .append(" ")
               .append(emoji)
               .append(emoji)
               .append("  ")
               .append(" \n")
               .append(emoji)
               .append("    ")
               .append(emoji)
               .append("\n")
               .append(" ")
               .append(emoji)
               .append(emoji)
               .append(" ")
               .append("\n");
        break;
     // With "#" the rows are "  ##  ", "#    # ", "  ##", "     #", "   #". The tail moves left on
     // the last two rows.
     case '9':
        pattern.append("  ")
               .append(emoji)
               .append(emoji)
               .append("  ")
               .append("\n")
               .append(emoji)
               .append("    ")
               .append(emoji)
               .append(" \n")
               .append("  ")
               .append(emoji)
               .append(emoji)
               .append("\n")
               .append("     ")
               .append(emoji)
               .append("\n")
               .append("   ")
               .append(emoji)
               .append("\n");
        break;  
        // Reached for any character outside 'A'–'Z' and '0'–'9', including lowercase letters,
        // punctuation and spaces. No exception is thrown, so callers get text back in every case.
        default:
            // For '?' this returns "Pattern not defined for: ?\n". Like the drawn shapes, the
            // message ends with a newline.
            pattern.append("Pattern not defined for: ").append(character).append("\n");
            break;
    }
    // Each branch ends its text with a newline. Concatenating the results of two calls therefore
    // stacks the shapes vertically, with each starting on a fresh row.
    return pattern.toString();
    }
}
