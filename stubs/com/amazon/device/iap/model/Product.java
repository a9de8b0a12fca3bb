// Stand-in for Amazon In-App Purchasing (Appstore SDK): a product the store sells.
package com.amazon.device.iap.model;

public final class Product {
    private final String sku;
    private final String title;
    private final String description;
    private final String price;
    private final String smallIconUrl;

    /**
     * The Appstore SDK's Product also has a product type, which this one lacks.
     */
    public Product(String sku, String title, String description, String price, String smallIconUrl) {
        this.sku = sku;
        this.title = title;
        this.description = description;
        this.price = price;
        this.smallIconUrl = smallIconUrl;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getSmallIconUrl() {
        return smallIconUrl;
    }
}
