package com.welrovan.ioslauncher.activity;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityGoPremium extends AppCompatActivity {
}
