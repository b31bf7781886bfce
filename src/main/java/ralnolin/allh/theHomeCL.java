package ralnolin.allh;

import android.app.Activity;
import android.os.Bundle;

// Shown instead of theWebCL when the network operator code is not on NetWorkCodes' list
public class theHomeCL extends Activity 
{
@Override
protected void onCreate(Bundle savedInstanceState) 
{
	super.onCreate(savedInstanceState);
	setContentView(R.layout.class_home);
}
}
