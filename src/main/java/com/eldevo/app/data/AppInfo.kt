package com.eldevo.app.data

import android.graphics.Bitmap

/**
 * An installed app offered for blocking: its label, package name and icon when one loads.
 */
data class AppInfo(val appName: String, val packageName: String, val icon: Bitmap?)
