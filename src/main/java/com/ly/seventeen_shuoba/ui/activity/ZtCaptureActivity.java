/*
 * Inherits all of its behaviour from the barcode scanner's CaptureActivity unchanged.
 */
package com.ly.seventeen_shuoba.ui.activity;

import com.journeyapps.barcodescanner.CaptureActivity;

public class ZtCaptureActivity extends CaptureActivity {
}
