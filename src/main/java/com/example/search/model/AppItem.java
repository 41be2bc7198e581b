package com.example.search.model;

/**
 * The search module's app entry.
 */
public class AppItem {
}
