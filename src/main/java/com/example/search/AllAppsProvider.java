package com.example.search;

import java.util.ArrayList;

/**
 * Gives the search module the launcher's apps.
 */
public interface AllAppsProvider {
    ArrayList<com.example.search.model.AppItem> getAllApps();
}
