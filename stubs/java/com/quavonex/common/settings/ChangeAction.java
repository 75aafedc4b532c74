package com.quavonex.common.settings;

/**
 * Stand-in for the maker's watch face settings library: what the watch face does after a setting
 * changes.
 */
public enum ChangeAction { NO_ACTION }
