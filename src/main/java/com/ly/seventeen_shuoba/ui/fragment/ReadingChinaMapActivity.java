package com.ly.seventeen_shuoba.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ly.seventeen_shuoba.R;

/**
 * The Read China series map, opened from the series menu and from the intro page's map button:
 * the series picture under a title bar whose back arrow closes the screen.
 */
public class ReadingChinaMapActivity extends AppCompatActivity {

    public static void show(Context context) {
        context.startActivity(new Intent(context, ReadingChinaMapActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading_china_map);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
