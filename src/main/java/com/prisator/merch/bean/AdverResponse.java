package com.prisator.merch.bean;

/**
 * Adverts fetched from the service URL, passed whole to the home screen.
 */
public class AdverResponse extends BResponse {
}
