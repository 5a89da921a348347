package com.dortenix.textrepeater.models;

/**
 * One message of a category, referred to by the category's name.
 */
public class TextMessage {
    private int id;
    private String message;
    private String categoryName;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }

    public String getCategoryName() { return categoryName; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
}
