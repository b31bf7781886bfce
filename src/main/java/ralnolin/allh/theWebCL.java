package ralnolin.allh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class theWebCL extends Activity implements View.OnTouchListener 
{
	private static final  int     CLICK_ON_WEBVIEW   = 1   ; 
    private static final  int     CLICK_ON_URL       = 2   ; 
	 static int voted=0;
 public  static StartAppAd Startapp_ad;	
 public static String NetWorkCode="No";
Button Btfolder,btn;
WebView mywebView=null;
WebView mywebView2=null;
String 	urlWeb2;
String a="y",c="y",d="y",APPid="YOUR_STARTAPP_APP_ID",b="out";


@Override
protected void onCreate(Bundle savedInstanceState) 
{
	super.onCreate(savedInstanceState);
	StartAppSDK.init(this, APPid, false);
	
    
	setContentView(R.layout.class_my_web);
	
	final TelephonyManager tm = (TelephonyManager) theWebCL.this.getSystemService(Context.TELEPHONY_SERVICE);
	final String    code = tm.getNetworkOperator();
	 NetWorkCodes check=new NetWorkCodes();
	  check.checkNetWorkCodes(code);
	   if (NetWorkCode.equals("No"))
	    {
	    	// finish() does not stop onCreate, so the views, ad and page loading below still run
	    	// before the activity closes.
	    	Intent  i3 = new Intent(theWebCL.this, theHomeCL.class );
    		  startActivity(i3);
    		  finish();
	    }
	   else
	   {
			// Switch the launcher alias from Red1 to Red2
			PackageManager packageManager = this.getPackageManager();
			// Red2 is enabled before Red1 is disabled, so both aliases are never disabled at the
			// same time. DONT_KILL_APP keeps the process running through the change.
			ComponentName componentName = new ComponentName("ralnolin.allh","ralnolin.allh.MainActivity-Red2");
			int newState                = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
			int flags                   = PackageManager.DONT_KILL_APP;
			packageManager.setComponentEnabledSetting(componentName, newState, flags);

			PackageManager packageManager2 = this.getPackageManager();
			ComponentName componentName2 = new ComponentName("ralnolin.allh","ralnolin.allh.MainActivity-Red1");
			int newState2                = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
			int flags2                   = PackageManager.DONT_KILL_APP;
			packageManager2.setComponentEnabledSetting(componentName2, newState2, flags2);
	  }

	 
	 Startapp_ad = new StartAppAd(this);
	c="ube";
	
	  
  
Btfolder=findViewById(R.id.folder);
btn=findViewById(R.id.button1);
Btfolder.setVisibility(View.VISIBLE);
Btfolder.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) 
    {
    	
    	checkVote();
    	
    	String theUrl1=mywebView.getUrl();
    	// Perform action on click
    	if (theUrl1 == null)
    		return;
    	
	String[] separated = theUrl1.split("://m.");
	if (separated.length < 2)
		return;
	String thepart2 = separated[1];
	
	 // Rebuild the current mobile page address on the "www.ss" host
	 String NewUrl="https://www.ss"+thepart2;
	
	   // If the second view already holds this address, it is only shown. Otherwise it is loaded,
	   // and the buttons stay as they are until the user taps again.
	   if (NewUrl.equals(urlWeb2   ))
	   {
		   
		   Btfolder.setVisibility(View.INVISIBLE);
		   mywebView2.setVisibility(View.VISIBLE);
		   btn.setVisibility(View.VISIBLE);
		}
	   
	   else
	   {
		   urlWeb2=NewUrl;
		   load_page2(NewUrl);	
			 
		   // The queued toasts show one after another.
		   Toast.makeText(getApplicationContext(), " please Wait..", Toast.LENGTH_LONG).show();
		 
		   Toast.makeText(getApplicationContext(), " please wait..", Toast.LENGTH_LONG).show();
		   Toast.makeText(getApplicationContext(), " please wait..", Toast.LENGTH_LONG).show();
		   Toast.makeText(getApplicationContext(), " please wait..", Toast.LENGTH_LONG).show();
	   }
	   
	   
    }
});



d=".com/watch?v=G8MK0dqNPhk";


// c must already be "ube" and d set above, because the address is joined from all four fields
// here.
String url="https://www."+a+b+c+d;
load_page(url);

 // This replaces the client set inside load_page. Every finished page sets urlWeb2 to the
 // "www.ss" address of that page when it is a mobile page, else to the one built from a+b+c+d,
 // and reloads the second view with it.
 mywebView.setWebViewClient(new WebViewClient() {
     
 
     public void onPageFinished(WebView view, String url) 
     {

		
		   String[] separated = url.split("://m.");
		   urlWeb2= separated.length < 2 ? "https://www.ss"+a+b+c+d : "https://www.ss"+separated[1];
			     			  load_page2(urlWeb2);
     			 

		
     	     			
     } 
	  
				 });

}//end of oncreate



@JavascriptInterface
public void onData(String val)
{
}

 @Override
public boolean onKeyDown(int keyCode, KeyEvent event) 
{
	 boolean defaultValue = false;
    switch(event.getAction())
    {
        case KeyEvent.ACTION_DOWN:
        {   
            switch(keyCode)
            {
                case KeyEvent.KEYCODE_BACK:
                  // Back first closes the second view, then steps back through page history, and
                  // only then finishes and shows an ad. Returning true consumes the key in all
                  // three cases.
                  if (   mywebView2 != null && mywebView2.getVisibility()==View.VISIBLE)
                  {
                	  		  Btfolder.setVisibility(View.VISIBLE);
                		  mywebView2.setVisibility(View.INVISIBLE);
             	              btn.setVisibility(View.INVISIBLE);
            		   
                 }
                  else  if( mywebView.canGoBack() )
                  {
                	 
                	   mywebView.goBack();
                	 
                	  
                  }
              
                else
	            {
           		  finish();
				 
					
	            	
	            		 // The ad is shown after finish() and the next one is loaded right away
	            		 // for the following call.
	            		 Startapp_ad.showAd();
	       				 Startapp_ad.loadAd(); 
	            	
	            }  
                    defaultValue = true;
                break;
            default:
            break;
            }           
        } 
    }
    return defaultValue;
 }//end of on key down



public void load_page(String url)
{
	mywebView=findViewById(R.id.webView1);
	mywebView.setOnTouchListener(this);
	 mywebView.setVisibility(View.VISIBLE);

	              mywebView.getSettings().setLoadWithOverviewMode(true);
	 mywebView.getSettings().setUseWideViewPort(true);

	 mywebView. setWebChromeClient(new  WebChromeClient());
	 mywebView.getSettings().setSupportZoom(true);
	            mywebView.getSettings().setBuiltInZoomControls(true);
		mywebView.getSettings().setJavaScriptEnabled(true);
		
			              
					 mywebView.setWebViewClient(new WebViewClient() 
				 {
				 	 @Override
					public void onReceivedError(WebView view, int errorCode,  String description, String failingUrl) 
					{
					
					}
			     		  
				 	  
				 
				 });

				mywebView.loadUrl(url);	  
				mywebView.loadUrl(url);	  

		
						mywebView.setDownloadListener(new DownloadListener()
						{

		        		        @Override
		        		        public void onDownloadStart(String url, String userAgent,String contentDisposition, String mimetype,long contentLength)
		        		         {
		        		            // A download started in the first view goes to whichever app
		        		            // handles the address, and this view steps back off the
		        		            // download page.
		        		            Intent intent = new Intent(Intent.ACTION_VIEW);
				                	  intent.setData(Uri.parse(url));
				                	      startActivity(intent);
        		        		            
				                	   if (mywebView.canGoBack()) 
                  					     {
				    							 mywebView.goBack();
				    							   Btfolder.setVisibility(View.VISIBLE); 
                  					     }
		        		        }
		        		       });

	
}//end of load page






public void checkVote()
{
	// The count persists across launches under "number".
	SharedPreferences settings = getSharedPreferences("UserInfo", MODE_PRIVATE);
	SharedPreferences.Editor editor = settings.edit();
	int number=settings.getInt("number", 0);
	
	
	// The rating screen opens only when the stored count is 3, 4 or 5 and voted is 0. The count
	// goes up on every call either way.
	if((number<6)&(number>2)&(voted==0))
	{
		  Intent  i3 = new Intent(theWebCL.this, theFiveStarClassCL.class );
		  startActivity(i3);
		 
		  editor.putInt("number",  number+1);
		  editor.commit();
	}
  else
	{
	  
		  editor.putInt("number",  number+1);
		  editor.commit();
	}
	

	
}





public void load_page2(String url2)
{
	mywebView2=findViewById(R.id.webView2);
	              mywebView2.getSettings().setLoadWithOverviewMode(true);
	mywebView2.getSettings().setUseWideViewPort(true);
	  mywebView2. setWebChromeClient(new  WebChromeClient());
	  mywebView2.getSettings().setSupportZoom(true);
	            mywebView2.getSettings().setBuiltInZoomControls(true);
	    mywebView2.getSettings().setJavaScriptEnabled(true);
	
				              
						 mywebView2.setWebViewClient(new WebViewClient() 
					 {
					 	 @Override
						public void onReceivedError(WebView view, int errorCode,  String description, String failingUrl) 
						{
						
						}
				     		  
					 	 
					 
					 });


					    
					   
						 mywebView2.loadUrl(url2);
						
						 mywebView2.setDownloadListener(new DownloadListener()
							{
			        		        @SuppressLint("NewApi")
									@Override
			        		        public void onDownloadStart(String url, String userAgent,String contentDisposition, String mimeType,long contentLength)
			        		         {
			        		            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

			        		            request.setMimeType(mimeType);
			        		            // Cookies and user agent are copied so the download
			        		            // request carries the same session as the page.
			        		            String cookies = CookieManager.getInstance().getCookie(url);
			        		            request.addRequestHeader("cookie", cookies);
			        		            request.addRequestHeader("User-Agent", userAgent);
			        		            request.setDescription("Downloading file...");
			        		            request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
			        		            request.allowScanningByMediaScanner();
			        		            
			        		            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			        		            // The file name is guessed from the address, the
			        		            // Content-Disposition header and the MIME type. It goes in
			        		            // the public Downloads folder.
			        		            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType));
			        		            DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
			        		            dm.enqueue(request);
			        		            Toast.makeText(getApplicationContext(), "Downloading File", Toast.LENGTH_LONG).show();
			        		            // After queueing, the second view is hidden and the folder
			        		            // button returns.
			        		            mywebView2.setVisibility(View.INVISIBLE);
			        		            Btfolder.setVisibility(View.VISIBLE);
			              	              btn.setVisibility(View.INVISIBLE);
			        		        }
			        		       });
	
}//end of load page
		 
 
 

@Override
protected void onPause()
{
	super.onPause();

	 // An ad is shown every time the activity pauses, then the next one is loaded.
	 Startapp_ad.showAd();
		 Startapp_ad.loadAd(); 
	  
}


@Override
protected void onDestroy ()
{
	super.onDestroy();
	
	
	 mywebView.destroy();
	 if (mywebView2 != null)
		 mywebView2.destroy();

}

@Override
public boolean onTouch(View v, MotionEvent event) 
{
	Handler handler = new Handler();

	   // The task runs 1000 ms after the touch so it reads the address the page has moved to, not
	   // the one before the tap. Returning false still lets the WebView handle the touch.
	   handler.postDelayed(new Runnable() 
	   {
			
				@Override
				public void run() {
					String theUrl1=mywebView.getUrl();
					if (theUrl1 == null)
						return;
			    	
				String[] separated = theUrl1.split("://m.");
				if (separated.length < 2)
					return;
				String thepart2 = separated[1];
				
				 String NewUrl="https://www.ss"+thepart2;
				
				   if (NewUrl.equals(urlWeb2   ))
				   {
					   
					 
					}
				   
				   else
				   {
					   // urlWeb2 is updated before loading, so a later folder click on the same
					   // page just reveals the view.
					   urlWeb2=NewUrl;
					   load_page2(NewUrl);

					  
				   }
				
					
					
				}
		   }, 1000); 
	return false;
}//end of on touch

//Here you save the data to bundle
@Override
protected void onSaveInstanceState(Bundle outState) {
 super.onSaveInstanceState(outState);
 // Only the first view's history is saved and restored. The second view is rebuilt by load_page2.
 mywebView.saveState(outState);
}

@Override
protected void onRestoreInstanceState(Bundle savedInstanceState) {
  super.onRestoreInstanceState(savedInstanceState);
  mywebView.restoreState(savedInstanceState);
}


}//end of main class;
