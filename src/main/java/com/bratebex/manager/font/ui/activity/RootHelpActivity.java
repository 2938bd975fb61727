package com.bratebex.manager.font.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

public class RootHelpActivity extends AppCompatActivity {
}
