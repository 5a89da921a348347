package com.dortenix.textrepeater.models;

import java.util.ArrayList;
import java.util.List;

/**
 * The text content: the categories and the messages under them.
 */
public class TextContentResponse {
    private List<Category> categories = new ArrayList<>();
    private List<TextMessage> messages = new ArrayList<>();

    public List<Category> getCategories() { return categories; }

    public List<TextMessage> getMessages() { return messages; }
}
