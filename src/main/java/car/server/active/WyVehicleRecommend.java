package car.server.active;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import car.server.R;
import car.server.ActivityNavigator;
import car.server.image.cache.BitmapUtils;
import car.server.image.cache.ImageRequest;
import car.server.image.cache.ImageResult;
import car.server.model.ProductItem;
import car.server.request.AddCarBuild;
import car.server.request.HttpRequest;
import car.server.util.LogUtil;
import car.server.util.ScreenUtil;
import car.server.util.ToastUtil;
import car.server.view.LoadingDialog;

import java.util.List;

public class WyVehicleRecommend extends WyActivity implements Handler.Callback {
	
	/**
	 * Screen width in pixels and display density, read once in onCreate to size the cards.
	 */
	private int screenWidth;
	private float density;
	/**
	 * Cancelled in onPause when set.
	 */
	HttpRequest recommendTask = null;
	/**
	 * Created in onCreate with this activity as its callback, and handed to the image loader.
	 */
	Handler handler = null;
	/**
	 * Outer tiles, filled row by row: 1 to 3 form the top row, 4 to 6 the middle, 7 to 9 the
	 * bottom. Tile N shows vehicles.get(N-1).
	 */
	private RelativeLayout card1=null;
	private RelativeLayout card2=null;
	private RelativeLayout card3=null;
	private RelativeLayout card4=null;
	private RelativeLayout card5=null;
	private RelativeLayout card6=null;
	private RelativeLayout card7=null;
	private RelativeLayout card8=null;
	private RelativeLayout card9=null;
	/**
	 * Selection marks. Marks 4 to 9 are hidden in onCreate, while 1 to 3 keep their layout
	 * visibility.
	 */
	ImageView thumb1=null;
	ImageView thumb2=null;
	ImageView thumb3=null;
	ImageView thumb4=null;
	ImageView thumb5=null;
	ImageView thumb6=null;
	ImageView thumb7=null;
	ImageView thumb8=null;
	ImageView thumb9=null;
	/**
	 * Inner panels centred in each tile; a loaded logo becomes their background.
	 */
	private RelativeLayout cardImage1=null;
	private RelativeLayout cardImage2=null;
	private RelativeLayout cardImage3=null;
	private RelativeLayout cardImage4=null;
	private RelativeLayout cardImage5=null;
	private RelativeLayout cardImage6=null;
	private RelativeLayout cardImage7=null;
	private RelativeLayout cardImage8=null;
	private RelativeLayout cardImage9=null;
	/**
	 * Name labels. Rows two and three are laid out below the labels of the row above.
	 */
	private TextView cardTitle1=null;
	private TextView cardTitle2=null;
	private TextView cardTitle3=null;
	private TextView cardTitle4=null;
	private TextView cardTitle5=null;
	private TextView cardTitle6=null;
	private TextView cardTitle7=null;
	private TextView cardTitle8=null;
	private TextView cardTitle9=null;
	int selectedIndex = 0;
	/**
	 * handleMessage treats a message whose what equals this object's hashCode as its reply.
	 */
	AddCarBuild request = null;
	/**
	 * ProductItem list from the intent; its size decides how many cards are filled.
	 */
	List vehicles = null;
	/**
	 * One loader is shared by all cards: each card sets its own target and calls load in turn.
	 */
	private ImageRequest imageLoader = null;
	
	@Override
	public int getPageId(){
		return 39;
	}
	
	@Override
	protected void finalize() throws Throwable {
		LogUtil.info("WyVehicleRecommend", "Activity finalize");
		super.finalize();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The loading dialog is dismissed for every message, whichever branch follows.
		LoadingDialog.dismissLoading();
		// For a reply to request, arg1 10001 goes back with no bundle, 10002 or 10003 shows
		// msg.obj as a toast, and any other arg1 is ignored.
		if( request != null && msg.what == request.hashCode() ){
			if( msg.arg1 == 10001 ){
				ActivityNavigator.getInstance().goBack((Bundle) null);
			}
			else if( msg.arg1 == 10002 || msg.arg1 == 10003 ){
				ToastUtil.show(msg.obj.toString());
			}
		}
		else if( msg.what == 1111 && msg.obj != null ){
			ImageResult result = (ImageResult) msg.obj;
			if( result.view instanceof ImageView){
				((ImageView)result.view).setBackgroundDrawable( BitmapUtils.toDrawable( (Bitmap) result.bitmap));
			}
			else if( result.view instanceof RelativeLayout){
				((RelativeLayout)result.view).setBackgroundDrawable( BitmapUtils.toDrawable( (Bitmap) result.bitmap));
			}
		}
		// Returning false lets the Handler also run its own handleMessage, which does nothing for
		// a plain Handler.
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.wyvehicleslider);
		
		handler = new Handler(this);
		
		screenWidth = ScreenUtil.getScreenWidth(this);
		density = ScreenUtil.getDensity(this);
		final ImageButton defaultButton = (ImageButton)findViewById(R.id.vehicle_default_btn);
		// The default button is wired before the list check, so it works even when no vehicles
		// were passed.
		defaultButton.setOnClickListener(new VehicleRecommendSubmitListener(this));
		Bundle bd = getIntent().getExtras();

		if(bd != null){
			// Each element of the extra is later cast to ProductItem when its card is filled.
			vehicles = (List)bd.getSerializable("vehicle_recommend_list");
		}

		// With no list the screen stops here: no loader is created, and no card is filled or given
		// a listener.
		if(vehicles == null || vehicles.size()==0){
			return;
		}

		imageLoader = new ImageRequest(2, handler, false);

		Button submit = (Button)findViewById(R.id.submit);
		submit.setOnClickListener(new CarSeriesSubmitListener(this));
		thumb1=(ImageView)findViewById(R.id.thumb1);
		thumb2=(ImageView)findViewById(R.id.thumb2);
		thumb3=(ImageView)findViewById(R.id.thumb3);
		thumb4=(ImageView)findViewById(R.id.thumb4);
		thumb5=(ImageView)findViewById(R.id.thumb5);
		thumb6=(ImageView)findViewById(R.id.thumb6);
		thumb7=(ImageView)findViewById(R.id.thumb7);
		thumb8=(ImageView)findViewById(R.id.thumb8);
		thumb9=(ImageView)findViewById(R.id.thumb9);
		thumb4.setVisibility(View.INVISIBLE);
		thumb5.setVisibility(View.INVISIBLE);
		thumb6.setVisibility(View.INVISIBLE);
		thumb7.setVisibility(View.INVISIBLE);
		thumb8.setVisibility(View.INVISIBLE);
		thumb9.setVisibility(View.INVISIBLE);
		cardTitle1=(TextView)findViewById(R.id.cardttl1);
		cardTitle2=(TextView)findViewById(R.id.cardttl2);
		cardTitle3=(TextView)findViewById(R.id.cardttl3);
		cardTitle4=(TextView)findViewById(R.id.cardttl4);
		cardTitle5=(TextView)findViewById(R.id.cardttl5);
		cardTitle6=(TextView)findViewById(R.id.cardttl6);
		cardTitle7=(TextView)findViewById(R.id.cardttl7);
		cardTitle8=(TextView)findViewById(R.id.cardttl8);
		cardTitle9=(TextView)findViewById(R.id.cardttl9);
		card1=(RelativeLayout)findViewById(R.id.card1);
		card2=(RelativeLayout)findViewById(R.id.card2);
		card3=(RelativeLayout)findViewById(R.id.card3);
		card4=(RelativeLayout)findViewById(R.id.card4);
		card5=(RelativeLayout)findViewById(R.id.card5);
		card6=(RelativeLayout)findViewById(R.id.card6);
		card7=(RelativeLayout)findViewById(R.id.card7);
		card8=(RelativeLayout)findViewById(R.id.card8);
		card9=(RelativeLayout)findViewById(R.id.card9);
		
		cardImage1=(RelativeLayout)findViewById(R.id.ves_bg1);
		cardImage2=(RelativeLayout)findViewById(R.id.ves_bg2);
		cardImage3=(RelativeLayout)findViewById(R.id.ves_bg3);
		cardImage4=(RelativeLayout)findViewById(R.id.ves_bg4);
		cardImage5=(RelativeLayout)findViewById(R.id.ves_bg5);
		cardImage6=(RelativeLayout)findViewById(R.id.ves_bg6);
		cardImage7=(RelativeLayout)findViewById(R.id.ves_bg7);
		cardImage8=(RelativeLayout)findViewById(R.id.ves_bg8);
		cardImage9=(RelativeLayout)findViewById(R.id.ves_bg9);
		
		// A tile's side is a third of the screen width after 40 px is taken off, and its inner
		// panel is 8 dp smaller. For example, width 1080 and density 3 give 1040/3 = 346 px tiles
		// and 346 - 24 = 322 px panels.
		RelativeLayout.LayoutParams cardparam=new RelativeLayout.LayoutParams((screenWidth-40)/3,(screenWidth-40)/3);
		RelativeLayout.LayoutParams cardimageparam=new RelativeLayout.LayoutParams((screenWidth-40)/3-(int)(8*density),(screenWidth-40)/3-(int)(8*density));

		// Left column: 10 px from the parent's left edge. Card 1 needs no size check because the
		// early return guarantees at least one vehicle.
		cardparam.leftMargin=10;
		cardimageparam.addRule(RelativeLayout.CENTER_IN_PARENT);
		card1.setLayoutParams(cardparam);
		cardImage1.setLayoutParams(cardimageparam);
		cardTitle1.setText(((ProductItem)vehicles.get(0)).name);
		// An image is requested only when logo is neither empty nor the literal text
		// "null".
		if(!((ProductItem)vehicles.get(0)).logo.equals("")&&!((ProductItem)vehicles.get(0)).logo.equals("null")){
			imageLoader.setTarget(((ProductItem)vehicles.get(0)).logo,cardImage1);
			imageLoader.load();
		}
		
		// The middle column is centred horizontally. Layout is applied before the size check, so
		// every tile gets its size and place even when it stays unfilled.
		RelativeLayout.LayoutParams cardparam2=new RelativeLayout.LayoutParams((screenWidth-40)/3,(screenWidth-40)/3);
		RelativeLayout.LayoutParams cardimageparam2=new RelativeLayout.LayoutParams((screenWidth-40)/3-(int)(8*density),(screenWidth-40)/3-(int)(8*density));
		cardparam2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		cardimageparam2.addRule(RelativeLayout.CENTER_IN_PARENT);
		card2.setLayoutParams(cardparam2);
		cardImage2.setLayoutParams(cardimageparam2);
		// Card 2 is made visible and filled only when there are two or more vehicles. Cards 3 to 9
		// follow the same pattern, each needing one more vehicle.
		if(vehicles.size()>1){
			card2.setVisibility(View.VISIBLE);
			cardTitle2.setText(((ProductItem)vehicles.get(1)).name);
			// Same logo filter as card 1.
			if(!((ProductItem)vehicles.get(1)).logo.equals("")&&!((ProductItem)vehicles.get(1)).logo.equals("null")){
				imageLoader.setTarget(((ProductItem)vehicles.get(1)).logo,cardImage2);
				imageLoader.load();
			}
		}
		
		RelativeLayout.LayoutParams cardparam3=new RelativeLayout.LayoutParams((screenWidth-40)/3,(screenWidth-40)/3);
		RelativeLayout.LayoutParams cardimageparam3=new RelativeLayout.LayoutParams((screenWidth-40)/3-(int)(8*density),(screenWidth-40)/3-(int)(8*density));
		// Right column: aligned to the parent's right edge with a 10 px margin.
		cardparam3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		cardparam3.rightMargin=10;
		cardimageparam3.addRule(RelativeLayout.CENTER_IN_PARENT);
		card3.setLayoutParams(cardparam3);
		cardImage3.setLayoutParams(cardimageparam3);
		if(vehicles.size()>2){
			card3.setVisibility(View.VISIBLE);
			cardTitle3.setText(((ProductItem)vehicles.get(2)).name);
			if(!((ProductItem)vehicles.get(2)).logo.equals("")&&!((ProductItem)vehicles.get(2)).logo.equals("null")){
				imageLoader.setTarget(((ProductItem)vehicles.get(2)).logo,cardImage3);
				imageLoader.load();
			}
		}
		
		RelativeLayout.LayoutParams cardparam4=new RelativeLayout.LayoutParams((screenWidth-40)/3,(screenWidth-40)/3);
		RelativeLayout.LayoutParams cardimageparam4=new RelativeLayout.LayoutParams((screenWidth-40)/3-(int)(8*density),(screenWidth-40)/3-(int)(8*density));

		// Second row: 40 px below the title of the card above in the same column, here cardttl1.
		cardparam4.leftMargin=10;
		cardparam4.topMargin=40;
		cardparam4.addRule(RelativeLayout.BELOW,R.id.cardttl1);
		cardimageparam4.addRule(RelativeLayout.CENTER_IN_PARENT);
		card4.setLayoutParams(cardparam4);
		cardImage4.setLayoutParams(cardimageparam4);
		if(vehicles.size()>3){
			card4.setVisibility(View.VISIBLE);
			cardTitle4.setText(((ProductItem)vehicles.get(3)).name);
			if(!((ProductItem)vehicles.get(3)).logo.equals("")&&!((ProductItem)vehicles.get(3)).logo.equals("null")){
				imageLoader.setTarget(((ProductItem)vehicles.get(3)).logo,cardImage4);
				imageLoader.load();
			}
		}
		
		RelativeLayout.LayoutParams cardparam5=new RelativeLayout.LayoutParams((screenWidth-40)/3,(screenWidth-40)/3);
		RelativeLayout.LayoutParams cardimageparam5=new RelativeLayout.LayoutParams((screenWidth-40)/3-(int)(8*density),(screenWidth-40)/3-(int)(8*density));

		// The centre tile of row two sits below cardttl2.
		cardparam5.addRule(RelativeLayout.CENTER_HORIZONTAL);
		cardparam5.topMargin=40;
		cardparam5.addRule(RelativeLayout.BELOW,R.id.cardttl2);
		cardimageparam5.addRule(RelativeLayout.CENTER_IN_PARENT);
		card5.setLayoutParams(cardparam5);
		cardImage5.setLayoutParams(cardimageparam5);
		if(vehicles.size()>4){
			card5.setVisibility(View.VISIBLE);
			cardTitle5.setText(((ProductItem)vehicles.get(4)).name);
			if(!((ProductItem)vehicles.get(4)).logo.equals("")&&!((ProductItem)vehicles.get(4)).logo.equals("null")){
				imageLoader.setTarget(((ProductItem)vehicles.get(4)).logo,cardImage5);
				imageLoader.load();
			}
		}
		
		RelativeLayout.LayoutParams cardparam6=new RelativeLayout.LayoutParams((screenWidth-40)/3,(screenWidth-40)/3);
		RelativeLayout.LayoutParams cardimageparam6=new RelativeLayout.LayoutParams((screenWidth-40)/3-(int)(8*density),(screenWidth-40)/3-(int)(8*density));

		cardparam6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		cardparam6.rightMargin=10;
		cardparam6.topMargin=40;
		cardparam6.addRule(RelativeLayout.BELOW,R.id.cardttl3);
		cardimageparam6.addRule(RelativeLayout.CENTER_IN_PARENT);
		card6.setLayoutParams(cardparam6);
		cardImage6.setLayoutParams(cardimageparam6);
		if(vehicles.size()>5){
			card6.setVisibility(View.VISIBLE);
			cardTitle6.setText(((ProductItem)vehicles.get(5)).name);
			if(!((ProductItem)vehicles.get(5)).logo.equals("")&&!((ProductItem)vehicles.get(5)).logo.equals("null")){
				imageLoader.setTarget(((ProductItem)vehicles.get(5)).logo,cardImage6);
				imageLoader.load();
			}
		}
		
		RelativeLayout.LayoutParams cardparam7=new RelativeLayout.LayoutParams((screenWidth-40)/3,(screenWidth-40)/3);
		RelativeLayout.LayoutParams cardimageparam7=new RelativeLayout.LayoutParams((screenWidth-40)/3-(int)(8*density),(screenWidth-40)/3-(int)(8*density));
		// The third row repeats the pattern below cardttl4, cardttl5 and cardttl6, so its
		// placement depends on the row-two titles.
		cardparam7.leftMargin=10;
		cardparam7.topMargin=40;
		cardparam7.addRule(RelativeLayout.BELOW,R.id.cardttl4);
		cardimageparam7.addRule(RelativeLayout.CENTER_IN_PARENT);
		card7.setLayoutParams(cardparam7);
		cardImage7.setLayoutParams(cardimageparam7);
		if(vehicles.size()>6){
			card7.setVisibility(View.VISIBLE);
			cardTitle7.setText(((ProductItem)vehicles.get(6)).name);
			if(!((ProductItem)vehicles.get(6)).logo.equals("")&&!((ProductItem)vehicles.get(6)).logo.equals("null")){
				imageLoader.setTarget(((ProductItem)vehicles.get(6)).logo,cardImage7);
				imageLoader.load();
			}
		}
		
		RelativeLayout.LayoutParams cardparam8=new RelativeLayout.LayoutParams((screenWidth-40)/3,(screenWidth-40)/3);
		RelativeLayout.LayoutParams cardimageparam8=new RelativeLayout.LayoutParams((screenWidth-40)/3-(int)(8*density),(screenWidth-40)/3-(int)(8*density));
		cardparam8.addRule(RelativeLayout.CENTER_HORIZONTAL);
		cardparam8.topMargin=40;
		cardparam8.addRule(RelativeLayout.BELOW,R.id.cardttl5);
		cardimageparam8.addRule(RelativeLayout.CENTER_IN_PARENT);
		card8.setLayoutParams(cardparam8);
		cardImage8.setLayoutParams(cardimageparam8);
		if(vehicles.size()>7){
			card8.setVisibility(View.VISIBLE);
			cardTitle8.setText(((ProductItem)vehicles.get(7)).name);
			if(!((ProductItem)vehicles.get(7)).logo.equals("")&&!((ProductItem)vehicles.get(7)).logo.equals("null")){
				imageLoader.setTarget(((ProductItem)vehicles.get(7)).logo,cardImage8);
				imageLoader.load();
			}
		}
		
		RelativeLayout.LayoutParams cardparam9=new RelativeLayout.LayoutParams((screenWidth-40)/3,(screenWidth-40)/3);
		RelativeLayout.LayoutParams cardimageparam9=new RelativeLayout.LayoutParams((screenWidth-40)/3-(int)(8*density),(screenWidth-40)/3-(int)(8*density));
		cardparam9.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		cardparam9.topMargin=40;
		cardparam9.addRule(RelativeLayout.BELOW,R.id.cardttl6);
		cardparam9.rightMargin=10;
		cardimageparam9.addRule(RelativeLayout.CENTER_IN_PARENT);
		card9.setLayoutParams(cardparam9);
		cardImage9.setLayoutParams(cardimageparam9);
		// The ninth card needs nine vehicles; entries past index 8 are never shown.
		if(vehicles.size()>8){
			card9.setVisibility(View.VISIBLE);
			cardTitle9.setText(((ProductItem)vehicles.get(8)).name);
			if(!((ProductItem)vehicles.get(8)).logo.equals("")&&!((ProductItem)vehicles.get(8)).logo.equals("null")){
				imageLoader.setTarget(((ProductItem)vehicles.get(8)).logo,cardImage9);
				imageLoader.load();
			}
		}
		// Listeners are attached to all nine cards whatever the list size. Card N takes
		// CarSeries(N-1)ToggleListener, which toggles thumbN.
		card1.setOnClickListener(new FirstCardClickListener(this));
		card2.setOnClickListener(new CarSeries1ToggleListener(this));
		card3.setOnClickListener(new CarSeries2ToggleListener(this));
		card4.setOnClickListener(new CarSeries3ToggleListener(this));
		card5.setOnClickListener(new CarSeries4ToggleListener(this));
		card6.setOnClickListener(new CarSeries5ToggleListener(this));
		card7.setOnClickListener(new CarSeries6ToggleListener(this));
		card8.setOnClickListener(new CarSeries7ToggleListener(this));
		card9.setOnClickListener(new CarSeries8ToggleListener(this));
	}
	
	
	@Override
	protected void onDestroy() {
		// Also dismissed here so no loading dialog outlives the screen.
		LoadingDialog.dismissLoading();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Cancels recommendTask if one is set, then hides the loading dialog before handing on to
		// the superclass.
		if( recommendTask != null ){
			recommendTask.cancel();
		}
		LoadingDialog.dismissLoading();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
