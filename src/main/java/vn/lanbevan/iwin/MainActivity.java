/*
 * Hosts the libGDX game in a full-screen activity and connects it to Android features: SMS, calls,
 * contact picking, image capture and cropping, device admin, notifications, billing and Facebook.
 * onCreate builds everything in a fixed order: engine, install-referrer config, layout with the GL
 * view, crop and keyboard dialogs, database, Facebook helper and the billing service binding.
 * Features that start another activity use fixed request codes, and onActivityResult routes each
 * answer by code to the matching helper or to a stored callback such as contactCallback or
 * adminCallback. View and dialog work that the game requests is posted with runOnUiThread.
 */
package vn.lanbevan.iwin;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.facebook.AppEventsLogger;
import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.gamevn.tienlen.xam.phom.R;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

import vn.quaratra.client.InstallReferrer;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.ConfigProperties;
import vn.me.engine.util.StringUtils;
import vn.lanbevan.iwin.b.BillingManager;
import vn.lanbevan.iwin.b.BillingService;
import vn.lanbevan.iwin.c.EmotionsAdapter;
import vn.lanbevan.iwin.imagecontroller.CropImageLayout;
import vn.lanbevan.iwin.imagecontroller.ImageController;
import vn.lanbevan.iwin.notifications.NotificationManagerHelper;
import vn.lanbevan.iwin.sql.DatabaseConnection;

public class MainActivity extends AndroidApplication implements ServiceConnection
{
    /**
     * Set at the start of onCreate so other classes can read it statically; it stays null until an
     * activity instance is created.
     */
    public static String packageName;

    private UiLifecycleHelper facebookHelper;
    public GLSurfaceView gameView;
    private RelativeLayout rootLayout;
    ImageController imageController;
    private LayoutInflater inflater;
    /**
     * Returned by getBillingService and released in onServiceDisconnected.
     */
    private final BillingService billingService = new BillingService();
    /**
     * Reset to false by checkBillingSupported, which then returns it.
     */
    private boolean billingSupported = false;
    byte resultState = -1;
    int inputAction = -1;
    private InstallReferrer installReferrer;
    AndroidPlatform engineHost;
    public EditText messageInput;
    private IWinGame gameEngine;
    protected Dialog logoDialog;
    ImageView emotionButton;
    GridView emotionGrid;
    public Dialog keyboardDialog;
    /**
     * Receivers for SMS_DELIVERED and SMS_SENT; sendSms and composeSms unregister the old ones
     * before registering new ones, so at most one of each is active, and onDestroy unregisters
     * whichever are set.
     */
    private BroadcastReceiver smsReceiver;
    private BroadcastReceiver sentReceiver;
    DatabaseConnection database;
    /**
     * Set by setContactCallback and called when request 1003 returns with the picked phone number,
     * which is null if no number row matched.
     */
    ValueCallback contactCallback;
    private CropImageLayout cropLayout;
    Dialog cropDialog;
    /**
     * Tracks the soft keyboard as set by showKeyboard and hideKeyboard.
     */
    boolean keyboardVisible = false;
    public InputTextField panel;
    /**
     * Holds the caller of requestDeviceAdmin until request 1005 returns; it is cleared after the
     * first answer so it runs only once.
     */
    private ValueCallback adminCallback;
    /**
     * Decided in onCreate and checked again on every onResume to choose whether the retention
     * tracker runs.
     */
    private String providerId;
    int counter = 0;
	
    private AppEventsLogger appEventsLogger;  
    /**
     * Passed to the Facebook helper in onCreate and in onActivityResult.
     */
    private final com.facebook.Session.StatusCallback sessionCallback = new FacebookSessionCallback(this);
    private final FacebookDialog.Callback dialogCallback = new FacebookDialogCallback(this);
	
    
    @SuppressWarnings("deprecation")
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
    	
    	super.onCreate(savedInstanceState);
    	
    	packageName = getPackageName();
        // Window features must be requested before setContentView, so the title bar is removed and
        // the full-screen flags are set before any layout is attached.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        
        engineHost = new AndroidPlatform(this);	
        AndroidApplicationConfiguration appConfig = new AndroidApplicationConfiguration();
        appConfig.useCompass = false;
        appConfig.useWakelock = true;
        
        gameEngine = new IWinGame(engineHost);
        // Static, so the engine can reach the cache directory without a Context.
        IWinGame.tmpDirectory = getCacheDir().getPath();
        
        // Reads what GoogleCampaignReceiver stored; an empty string, meaning nothing was received,
        // leaves installReferrer null and the shared config unchanged.
        String referrer = getInstallReferrer();
        if(!StringUtils.isEmpty(referrer))
        {
        	installReferrer = new InstallReferrer(referrer);
        	GameConfig.setSharedConfig(installReferrer);
       	}
        ConfigProperties properties = new ConfigProperties();
        FileInputStream fin = null;
        try 
        {
         	// Relative paths resolve against the process working directory. The META-INF copy is
         	// tried first and the assets copy second; if both fail, the properties stay empty and
         	// later lookups use their defaults.
         	fin  = new FileInputStream("META-INF/config.properties");
         	properties.load(fin); 
         } 
         catch (Exception e) 
         {
         	try 
            {
            	fin  = new FileInputStream("assets/config.properties");
            	properties.load(fin); 
            } 
            catch (Exception e1) 
            {}
         } 
         finally 
         {
         	 if (fin != null) 
             {
            		try 
                    {
            			fin.close();
            		} catch (IOException e) {}
            	}
         }
        try
        {
        	 // A non-empty provider ID from the install referrer takes priority over the config
        	 // file, and with neither the value is "0". For example, a referrer with ID 519 turns
        	 // on the retention tracker whatever the config says. An exception here is swallowed
        	 // and can leave providerId null, which onResume checks for.
        	 if (installReferrer != null && !StringUtils.isEmpty(installReferrer.getProviderId()))
        		 providerId = installReferrer.getProviderId();
        	 else
        		 providerId = properties.getProperty("ProviderId", "0");
        	 if(providerId.equals("519")||providerId.equals("520"))
        		com.alrolia.RetentionTracker.track(this, getResources().getString(R.string.advertiser_app_id));
        }
        catch(Exception e)
        {}	
	        
        inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.main, null);
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	    // initializeForView creates the GL surface that renders gameEngine using appConfig.
	    gameView = (GLSurfaceView) initializeForView(gameEngine, appConfig);
	    gameView.setId(R.id.game_view);
	    // Inserted at index 0 so the views from R.layout.main are drawn on top of the game.
	    rootLayout.addView(gameView, 0, rootParams);
		setContentView(rootLayout);
		
		// Built once and reused by showCropIntent; it is not cancelable, so the back key does not
		// close it, and only cropLayout's listener ends it.
		cropDialog = new Dialog(this, android.R.style.Theme_NoTitleBar_Fullscreen);
		cropLayout = new CropImageLayout(this);
		cropLayout.setCropListener(new ActivityResultCallback(this));
		cropDialog.setContentView(cropLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		cropDialog.setCancelable(false);
		
		// Receives the results of request codes 1000 and 1001 from onActivityResult.
		imageController = new ImageController(this);
		
		// app database
		database = new DatabaseConnection(this);
		// Opened for the life of the activity and closed in onDestroy.
		database.open();
	      
		if(logoDialog==null)
		{	
			View view = inflater.inflate(R.layout.logo, null);
			logoDialog = new Dialog(this, R.style.LogoTheme);
			logoDialog.setContentView(view);
			logoDialog.show();
		}
		
		 // A translucent full-screen dialog over the game holds the text input. A click on its
		 // root view goes to a dismiss listener, text changes and the editor action go to
		 // game-side listeners, and the emotion grid starts hidden.
		 Dialog dialog=new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		 dialog.setOnShowListener(new DialogShowListener(this));
	      dialog.setContentView(R.layout.keyboard_layout);
	      View root = dialog.findViewById(R.id.keyboard_layout);
	      root.setOnClickListener(new DialogDismissListener(this, root));
	      messageInput =(EditText)dialog.findViewById(R.id.editText);
	      messageInput.addTextChangedListener(new InputTextWatcher(this));
	      dialog.setOnDismissListener(new InputDialogDismissListener(this));
	      messageInput.setOnEditorActionListener(new InputEditorActionListener(this));
	      Button done = (Button) dialog.findViewById(R.id.btn_Done);
	      done.setOnClickListener(new SubmitClickListener(this));
	      emotionButton = (ImageView)dialog.findViewById(R.id.btn_emotion);
	      emotionButton.setOnClickListener(new ToggleGridClickListener(this));
	      emotionGrid = (GridView)dialog.findViewById(R.id.gridView);
	      emotionGrid.setAdapter(new EmotionsAdapter(this));
	      emotionGrid.setOnItemClickListener(new InsertItemClickListener(this));
	      emotionGrid.setVisibility(View.GONE);
	      keyboardDialog = dialog;
        
      	// Facebook lifecycle
        facebookHelper = new UiLifecycleHelper(this, sessionCallback);
        // Each lifecycle callback below forwards to this helper so the Facebook session follows
        // the activity.
        facebookHelper.onCreate(savedInstanceState);
        appEventsLogger = facebookHelper.getAppEventsLogger();
        
        try {
		    // Binding with this as the ServiceConnection leads to onServiceConnected. A failure is
		    // only logged, and the game goes on without the billing connection.
		    bindService(BillingService.getBindIntent(), this, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
        	Log.e("MainActivity", "bindService error= " + e);
        }
        
    	// requestDeviceAdmin relies on this, so it must not be called before onCreate finishes.
    	adminComponent = new ComponentName(this, iWinDeviceAdminReceiver.class);
        
        // A static reference so BillingManager can start activities and receive request 1004
        // through this activity.
        BillingManager.activity = MainActivity.this;
    }
    
    @Override
    protected void onStart() 
    {
        super.onStart();
        // Paired with activityStop in onStop.
        EasyTracker.getInstance().activityStart(this);
    }
    
    
    @Override
    protected void onSaveInstanceState(Bundle bundle) 
    {
    	super.onSaveInstanceState(bundle);
    	facebookHelper.onSaveInstanceState(bundle);
    }
    
    @Override
    protected void onStop() 
    {
    	super.onStop();
    	AppEventsLogger.onContextStop();
    	facebookHelper.onStop();
        EasyTracker.getInstance().activityStop(this);
    }
    
    @SuppressWarnings("deprecation")
    @Override
    protected void onDestroy() 
    {
    	// Receivers registered by sendSms or composeSms must be unregistered before the activity
    	// is destroyed, or Android reports them as leaked.
    	if(smsReceiver != null)
    	{
    			unregisterReceiver(smsReceiver);
    	}
    	if (sentReceiver != null) unregisterReceiver(sentReceiver);
    	database.close();
    	super.onDestroy();
    	facebookHelper.onDestroy();
    	// The billing service bound in onCreate is unbound below, and errors from that unbind are
    	// ignored.
    	engineHost.getBilling2().disconnect();
    	
    	try 
    	{ 
       		unbindService(this);
       	}
      	catch(Exception e)
       	{
       	} 
    	// runFinalizersOnExit is gone from the JDK: the finalizers pending are run before the exit
    	System.runFinalization();
    	// Ends the whole process, so static state such as packageName or BillingManager.activity
    	// does not carry over to a new activity.
    	System.exit(0);
    }
    
    @Override
    protected void onResume() 
    {
    	// The logo dialog is shown again on every resume, not only at launch.
    	logoDialog.show();
        super.onResume(); 
        // Null when the provider lookup in onCreate threw.
        if (providerId != null)
        {
	        if(providerId.equals("519") || providerId.equals("520"))
	      		com.alrolia.RetentionTracker.track(this, getResources().getString(R.string.advertiser_app_id));
        }
      	// Reports an app activation to Facebook on every resume.
      	AppEventsLogger.activateApp(this, getResources().getString(R.string.app_id));
      	facebookHelper.onResume();    	
    }

    @Override
    protected void onPause() 
    {
    	super.onPause();
    	facebookHelper.onPause();
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) 
    {
        super.onConfigurationChanged(newConfig);
        // Resumes rendering on the GL surface after a configuration change is handled without
        // recreating the activity.
        gameView.onResume();
    }
    
    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    { 
    	Log.d("MainActivity", ViewUtils.describe("onActivityResult", "requestCode", "resultCode", "data", requestCode, resultCode, data));
    	super.onActivityResult(requestCode, resultCode, data);
    	
    	// Every result goes to the Facebook helper first, whatever its request code, and the
    	// switch then routes it by code.
    	facebookHelper.onActivityResult(requestCode, resultCode, data, dialogCallback);
		switch(requestCode)
		{
			case 1000:
			case 1001:
			{  
				imageController.onActivityResult(requestCode, resultCode, data);
				break;
			}
			case 1003:
			{
				// The picker returns a row from the phone data table. Its _ID is used to query
				// that table again, and the NUMBER of the last matching row goes to
				// contactCallback.
				switch(resultCode)
				{
					case Activity.RESULT_OK:
					{
						Uri contactData = data.getData();
				    	Cursor c =  managedQuery(contactData, null, null, null, null);
				    	String phone = null;
				    	c.moveToNext();
			    		String id = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID)); 
			    		String whereName = ContactsContract.CommonDataKinds.Phone._ID + " = ?"; 
			    		Cursor nameCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, whereName, new String[] { String.valueOf((Object) id) }, null); 
			    		while (nameCursor.moveToNext()) 
			    		{ 
			    			phone = nameCursor.getString(nameCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			    			
			    		}  
			    		nameCursor.close();
			    		
			    		// Call Back
			    		if(contactCallback != null)
			    		{
			    			contactCallback.accept(phone);
			    		}
				    	break;
				    }
				    case Activity.RESULT_CANCELED:
				    {
				    	break;
				    }
				    // Any result code other than OK or CANCELED is reported as a contact without a
				    // phone number.
				    default:
				    {
				    	Toast.makeText(this, "This contact doesn't have phone number!", Toast.LENGTH_LONG).show();
				    }
			
				}
				break;
			}
			case 1004:
			{
				BillingManager.onPurchaseFlowResult(resultCode, data);
				break;
			}
			case 1005:
			{
				// RESULT_OK means the user enabled device admin for adminComponent on the system
				// screen.
				if (resultCode == RESULT_OK)
				{
					Log.d("MainActivity","Administration actived !");
				} else {
					Log.d("MainActivity","Administration deactived !");
				}
				if (adminCallback != null) {
					adminCallback.accept(resultCode == RESULT_OK);
					adminCallback = null;
				}
				break;
			}
			case 1006:
			{
				engineHost.getBilling2().onActivityResult(requestCode, resultCode);
				break;
			}
			default:
			{
				// Codes not listed above go to the active Facebook session.
				Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
				break;
			}
		}  
    }

   
    /**
     * Sends msg directly when the device has telephony and a ready SIM; otherwise it shows a
     * dialog that quotes the message and the number. Any exception is passed to
     * engineHost.callback.onReject.
     */
    public final void sendSms(String phoneNo, String msg) 
    {
    	try 
    	{
    		boolean isSupportSMS = getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    		TelephonyManager telManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
    		
    		boolean hasSimAndCanSend = (isSupportSMS && (telManager.getSimState() == TelephonyManager.SIM_STATE_READY));
    		if(hasSimAndCanSend)
    		{
    			// Request code 0 with flags 0 makes every call reuse the same PendingIntent for
    			// each action, so results arrive as plain SMS_SENT and SMS_DELIVERED broadcasts.
    			PendingIntent sentPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT"), 0);
    			PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED"), 0);
    			
    		    SmsManager sms = SmsManager.getDefault();
    		    ArrayList<String> parts = sms.divideMessage(msg);
    		    int size = parts.size();
    		    
    		    // A message longer than one SMS is split into parts, and only the last part
    		    // carries the sent and delivered intents. A three-part message therefore raises
    		    // one SMS_SENT and one SMS_DELIVERED, not three. If the split yields no parts,
    		    // nothing is sent, but the receivers below are still registered.
    		    if(size > 1)
    		    {
    		    		ArrayList<PendingIntent> sentIntents = new ArrayList<PendingIntent>();
    		    		ArrayList<PendingIntent> deliveredIntents = new ArrayList<PendingIntent>();
    		    		for (int i = 0; i < size; i++)
    		    		{
    		    			sentIntents.add(i == size - 1 ? sentPI : null);
    		    			deliveredIntents.add(i == size - 1 ? deliveredPI : null);
    		    		}
    		    		sms.sendMultipartTextMessage(phoneNo, null, parts, sentIntents, deliveredIntents);
    		    }
    		    else if(size == 1)
    		    {
    		    		sms.sendTextMessage(phoneNo, null, msg, sentPI, deliveredPI);		
    		    }
    		    
    			// Registered after sending and replacing any receivers from an earlier call, so
    			// only the latest message's results are handled.
    			if (sentReceiver != null) unregisterReceiver(sentReceiver);
    			sentReceiver = new PostingResultReceiver(this);
    			registerReceiver(sentReceiver, new IntentFilter("SMS_SENT"));    			
    			if (smsReceiver != null) unregisterReceiver(smsReceiver); // the earlier SMS is reported once, already
    			smsReceiver = new ResultDispatchReceiver(this);
    			registerReceiver(smsReceiver, new IntentFilter("SMS_DELIVERED"));  
    	    
    		}
    		else
    		{
    			error("MainActivity", "sendSMS : Không có sim hoặc không có chức năng gọi điện thoại gửi sms");

    			Dialogs.clearNotice();
				Dialogs.showMessageWithButton(LocalizedStrings.getText(972) + " " + 
    					LocalizedStrings.getText(772) + " : \"" + msg + "\" " + 
    					LocalizedStrings.getText(312) + " " + 
    					phoneNo, null);
    			
    	    }
    	}
    	catch(Exception e)
    	{
    		engineHost.callback.onReject(e);
    	}
    }

    /**
     * Dialog and view changes must run on the UI thread, so the change is posted rather than run
     * here.
     */
    public final void setPanelVisible(boolean visible, InputTextField panel) 
    {
    	runOnUiThread(new ShowInputDialog(this, panel, visible));
    }
    
    
    /**
     * Opens the system messaging screen with the address and body filled in instead of sending
     * directly. Before that it replaces any earlier receivers with ErrorResultReceiver for
     * SMS_SENT and ResultCodeReceiver for SMS_DELIVERED.
     */
    public final void composeSms(String phoneNo, String msg)
    {
    	if (sentReceiver != null) unregisterReceiver(sentReceiver);
    	sentReceiver = new ErrorResultReceiver(this);
    	registerReceiver(sentReceiver, new IntentFilter("SMS_SENT"));  
    	if (smsReceiver != null) unregisterReceiver(smsReceiver); // the earlier SMS is reported once, already
    	smsReceiver = new ResultCodeReceiver(this);
    	registerReceiver(smsReceiver, new IntentFilter("SMS_DELIVERED"));
    	
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.putExtra("address", phoneNo);
        sendIntent.putExtra("sms_body", msg);
        sendIntent.setType("vnd.android-dir/mms-sms");
        startActivity(sendIntent);
    }
    
    @SuppressWarnings("deprecation")
    public final void setContactCallback(ValueCallback contactCallback) 
    {
    	// Call back, contains the phone number from the selected contact	
    	this.contactCallback = contactCallback;
    	// Intent to pick a contact
    	Intent contactsIntent = null;

    	// Check for Android API version, and use the appropriate URI and Intent method
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR)
    	{
    		try
    		{
    			// Phone.CONTENT_URI is read by reflection. The field is static, so the object
    			// passed to get is ignored. If the lookup fails, the error is logged and no picker
    			// starts, but the callback stays set.
    			Field contactsURI = Class.forName("android.provider.ContactsContract$CommonDataKinds$Phone").getField("CONTENT_URI");
    			contactsIntent = new Intent(Intent.ACTION_PICK, (Uri)contactsURI.get(Class.forName("android.net.Uri")));
    		}
    		catch (Exception e)
    		{
    			Gdx.app.log("GET CONTACT LIST", e.getMessage());
    		}
    	}
    	else
    	{
    		contactsIntent = new Intent(Intent.ACTION_PICK, Contacts.People.CONTENT_URI);
    	}

    	// Start the activity with the intent to obtain the contacts
    	if(contactsIntent!=null)startActivityForResult(contactsIntent, 1003);
    }
    
    public final void showPanel(InputTextField inputText) 
    {
    	// Posted to the UI thread because it shows the input dialog.
    	runOnUiThread(new ShowInputDialogTask(this, inputText));
    }
    
    /**
     * Shows a dialog directly, so it must be called on the UI thread.
     */
    public final void showCropIntent(Intent popupIntent) 
    {
    	cropLayout.setData2(this,popupIntent);
    	cropDialog.show();
    }
    
    /**
     * Hands the callback to imageController.startCapture; the results come back through request
     * codes 1000 and 1001 in onActivityResult.
     */
    public final void addImageListener(ValueCallback callback) {
    	imageController.startCapture(callback);
    }
    
    /**
     * Hands the callback to imageController.startPick, which also returns through
     * onActivityResult.
     */
    public final void removeImageListener(ValueCallback callback) {
    	imageController.startPick(callback);
    }
    
    public final void initNotifications()
    {
		// init must run before getInstance, which start is then called on.
		NotificationManagerHelper.init(this);
		NotificationManagerHelper.getInstance().start();
    }
    
    final public void showKeyboard()
    {
        if(messageInput != null)
    	{
			// The input gets focus before showSoftInput so the keyboard has a view to type into.
			messageInput.requestFocus();
	    	InputMethodManager keyBoard = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			keyBoard.showSoftInput(messageInput, 0);
			keyboardVisible = true;
		}
    }
    
    final public void hideKeyboard()
	{
		if(messageInput != null)
		{
		    InputMethodManager keyBoard = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	    	// Uses the input's window token, so it only works while the input is attached to its
	    	// dialog window.
	    	keyBoard.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
	    	keyboardVisible = false;
		}
	}
    
    /**
     * Places the call at once with ACTION_CALL, without the dialer screen, when the device has
     * telephony and a ready SIM; otherwise it shows a localized message. Exceptions are only
     * logged.
     */
    final public void makeCall(String number)
	{
	    	try 
	    	{
	    		boolean isSupportCall = getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
	    		TelephonyManager telManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
	    		
	    		boolean hasSimAndCanCall = (isSupportCall && (telManager.getSimState() == TelephonyManager.SIM_STATE_READY));
	    		if(hasSimAndCanCall)
	    		{
	    			Intent intent = new Intent(Intent.ACTION_CALL);
	    		    intent.setData(Uri.parse("tel:" + number));
	    		    startActivity(intent);
	    		}
	    		else
	    		{
	    			error("MainActivity", "makeCall : Không có sim hoặc không có chức năng gọi điện thoại");
	    			Dialogs.showMessageDialog(LocalizedStrings.getText(973));
	    	    }
	    	}
	    	catch(Exception e)
	    	{
	    		error("MainActivity", "makeCall : " + e);
	    	}
	}
    
    @Override
	public void onServiceConnected(ComponentName paramComponentName,
			IBinder paramIBinder) {
			// Runs after the bindService call in onCreate connects. It calls BillingService.unbind
			// and passes checkBillingSupported's result to BillingManager.setDebug.
			Log.d("MainActivity", ViewUtils.describe("onServiceConnected", "name", "service", paramComponentName, paramIBinder));
			BillingService.unbind();
			BillingManager.setDebug(checkBillingSupported());
		}
	   
	@Override
	public void onServiceDisconnected(ComponentName paramComponentName) {
			Log.d("MainActivity", ViewUtils.describe("onServiceDisconnected", "name", paramComponentName));
			this.billingService.release();
	    }
	   
	 /**
	  * Resets billingSupported to false, asks BillingService for a response code and logs it with
	  * BillingManager's text for that code. A RemoteException is logged and the method returns
	  * early.
	  */
	 private boolean checkBillingSupported() {
	        Log.d("MainActivity", "doCheckIfBillingIsSupported");
	        this.billingSupported = false;
	        int responseCode = 3;
	        try {
	            responseCode = BillingService.checkBillingSupported();
	        } catch (RemoteException e) {
	            Log.e("MainActivity", "error while isBillingSupported", e);
	            return this.billingSupported;
	        }

	        Log.e("MainActivity", String.format("result = %d : %s", responseCode, BillingManager.getResponseMessage(responseCode)));
	        return this.billingSupported;
	    }
	 
	 private ComponentName adminComponent;
	 
	 /**
	  * Opens the system screen that asks the user to enable device admin for adminComponent and
	  * shows description there. The callback gets true or false when request 1005 returns. Calling
	  * again before that answer replaces the earlier callback.
	  */
	 public final void requestDeviceAdmin(String description, ValueCallback callback) {
		adminCallback = callback;
	    Intent activateDeviceAdminIntent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
	    activateDeviceAdminIntent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
	            adminComponent);
	    activateDeviceAdminIntent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
	            description);
	    startActivityForResult(activateDeviceAdminIntent, 1005);
	 }
	 
	 public final String getInstallReferrer() 
	{
		 // Reads the same private preferences file and key that GoogleCampaignReceiver writes, and
		 // returns "" when no referrer has been stored.
		 SharedPreferences sharedPreferences = getSharedPreferences("iwin_install_referrer", 0);
	        return sharedPreferences.getString("referrer", "");
	}
	 
	public final BillingService getBillingService() {
	    return billingService;
	}
	
	// Check if google play services apk installed
    public final boolean checkPlayServices() {
        // Returns true only when Play services report SUCCESS. For an error the user can fix, the
        // library's dialog is shown with request code 0, and false is still returned.
        final int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
        	
        	// Notify the user when the error can be resolved
            if (GooglePlayServicesUtil.isUserRecoverableError(result)) {
            	GooglePlayServicesUtil.getErrorDialog(result, this, 0).show(); 
                
            }
            return false;
        }
        return true;
    }
	
}
