package com.bratebex.manager.font.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

public class EditTextActivity extends AppCompatActivity {
}
