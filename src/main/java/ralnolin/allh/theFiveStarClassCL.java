package ralnolin.allh;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

// The rating prompt that theWebCL.checkVote() starts. Back closes it and leaves voted at 0.
public class theFiveStarClassCL extends Activity 
{
Button btrate;

@Override
protected void onCreate(Bundle savedInstanceState) 
{
	super.onCreate(savedInstanceState);
	setContentView(R.layout.class_five_star);

btrate=findViewById(R.id.rate);
btrate.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) 
    {
    	// Opens the app's store page; voted=1 keeps the prompt from coming back
    	Intent intent = new Intent(Intent.ACTION_VIEW);
    	intent.setData(Uri.parse("market://details?id="+getPackageName()));
    	startActivity(intent);
    	theWebCL.voted=1;
    	finish();
    }
});
}
}
