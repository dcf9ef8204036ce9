/*
 * Inserts a space between a Markdown heading's run of # signs and a CJK ideograph that directly
 * follows it, so "##标题" becomes "## 标题". It works line by line outside fenced code blocks,
 * tracking the open fence's character and length. All other text, including line breaks, is copied
 * unchanged.
 */
package com.ly.seventeen_shuoba.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Ensures Markdown headings have a space after # when Chinese text follows.
 */
public final class MarkdownHeadingFormatter {

    /**
     * Allows up to three leading spaces and one to six # signs; the lookahead checks that the next
     * character is a CJK ideograph without consuming it, so replacing with "$1 " only adds the
     * space.
     */
    private static final Pattern headingPattern = Pattern.compile(
            "^( {0,3}#{1,6})(?=[\\u3400-\\u4DBF\\u4E00-\\u9FFF\\uF900-\\uFAFF])"
    );

    /**
     * Group 1 is the fence run of at least three backticks or tildes, and group 2 is the rest of
     * the line, the info string.
     */
    private static final Pattern fencePattern = Pattern.compile(
            "^ {0,3}(`{3,}|~{3,})([^\\r\\n]*)"
    );

    public static String formatHeadingSpacing(String markdown) {
        if (markdown == null || markdown.isEmpty()) {
            return "";
        }

        StringBuilder result = new StringBuilder(markdown.length());
        // Splits after each newline so every piece keeps its own line break and appending the
        // pieces rebuilds the text; the -1 limit keeps a trailing empty piece.
        String[] lines = markdown.split("(?<=\n)", -1);
        char activeFenceChar = 0;
        int activeFenceLength = 0;

        for (String line : lines) {
            Matcher fenceMatcher = fencePattern.matcher(line);
            if (fenceMatcher.find()) {
                String fence = fenceMatcher.group(1);
                char fenceChar = fence.charAt(0);
                String info = fenceMatcher.group(2);
                // A fence closes only with the same character, at least the opener's length and
                // nothing after it, e.g. an opening run of four backticks is not closed by three.
                boolean validClosing = activeFenceChar != 0
                        && fenceChar == activeFenceChar
                        && fence.length() >= activeFenceLength
                        && info.trim().isEmpty();
                // A backtick fence whose info string contains a backtick does not open a block.
                boolean validOpening = activeFenceChar == 0
                        && !(fenceChar == '`' && info.indexOf('`') >= 0);

                if (validClosing) {
                    activeFenceChar = 0;
                    activeFenceLength = 0;
                } else if (validOpening) {
                    activeFenceChar = fenceChar;
                    activeFenceLength = fence.length();
                }
            }

            // An opening fence has already set activeFenceChar by this point, so that line and
            // everything up to the closing line stay untouched.
            if (activeFenceChar == 0) {
                line = headingPattern.matcher(line).replaceFirst("$1 ");
            }
            result.append(line);
        }

        return result.toString();
    }
}
