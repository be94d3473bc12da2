/*
 * Holds a single customer_service string behind a plain getter and setter.
 */
package com.movie.heaven.been.box;

public class BoxKefuQQ {

    private String customer_service;

    public String getCustomer_service() {
        return customer_service;
    }

    public void setCustomer_service(String customer_service) {
        this.customer_service = customer_service;
    }
}
