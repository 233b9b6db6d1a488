/*
 * Wraps the Google Mobile Ads SDK for the app. Native ads are requested through a hand-built
 * loader, and a single interstitial is kept in a static field, loaded ahead of time and shown only
 * on every showInterval-th call. All state is static, so every caller shares one ad, one counter
 * and one on/off switch. The constructor seeds that switch from SharedPreferences and starts the
 * first load, and setAdsEnabled writes the switch back. Load and show callbacks update
 * interstitialAd, loadFailed and showingInterstitial, which showInterstitial reads to choose
 * between showing, skipping and reloading.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzbdc;
import com.google.android.gms.internal.ads.zzbet;
import com.google.android.gms.internal.ads.zzbfw;
import com.google.android.gms.internal.ads.zzbpo;
import com.google.android.gms.internal.ads.zzbte;
import com.google.android.gms.internal.ads.zzcbc;
import com.google.android.gms.internal.ads.zzcbn;
import com.smarttool.iphonelauncher.R;

import java.util.Arrays;
import java.util.List;

import adhelper.BaseAdsUtils;
import adhelper.OnAdLoaded;
import p5.AdListenerWrapper;
import p5.AdLoaderBuilder;
import p5.AdLoaderClient;
import p5.BuiltRequest;
import p5.EmptyLoader;
import p5.NativeMediaContent;
import p5.RequestBuilderData;
import p5.RequestParcelMaker;
import p5.VideoOptionsParcel;

public class AdsUtils extends BaseAdsUtils {
    /**
     * The one preloaded interstitial. It is null while a load is pending, after a failed load, and
     * from the moment an ad is shown until the next load completes.
     */
    public static InterstitialAd interstitialAd ;
    /**
     * Shared on/off switch read by both the load and show paths. It starts true and is overwritten
     * from SharedPreferences by the constructor and by setAdsEnabled.
     */
    public static boolean adsEnabled = true ;
    /**
     * Counts showInterstitial calls made while ads are enabled, skipped ones included. An ad can
     * only be shown when this is a multiple of showInterval.
     */
    public static int adCounter = 0 ;
    /**
     * With 2, calls made at counter 0, 2 and 4 may show an ad, while calls at 1, 3 and 5 skip it.
     * A value of 0 would make the modulo throw ArithmeticException.
     */
    public static int showInterval = 2 ;
    public static int maxAdCount = 10 ;
    public static AdsUtils instance ;
    public static List < String > testDeviceIds = Arrays . asList ( "1589AFF549936812F86C75562A97E617" , "5C9EF64FA93EFAF27435AA78A110C871" , "F717BC328F9DB1251174025E748BB548" , "E0DFDDAE3D62BEF420265B4F818DC764" , "1589AFF549936812F86C75562A97E617" , "5E57B5B1CF0F79D659A18CD50824426A" , "E5D2D2C055E69F2188851BF34C93C1BC" , "F2924ACEF275C441788FD71A37E5A306" , "7FF44EB629DF261BE9FCCA2C8F9C4B92" , "B983E3D075CE45F45A91803CE0172AAE" , "9C9436DCB77E36982FB2F6E90EBF8A65" , "509C8FA874FD4E44F6E6034B0E94703C" , "03B24970C5FF0E9EDEBC2311B561B905" , "DCEBED7A13102E6D6B92D98F87C69F1F" , "EB6AE5509FBF18161F24FF59ADFE538A" , "6BD04D30CAB55323E32803FBCE32DA61" , "4EA172C88E77820E83AE0DB1F083A9E6" , "41723665709AE2B873F461AFA53FE56B" , "DFCC1B26536D4401721149F080AE57FF" , "14E4DD39BF3023F695D1C10298321F6B" , "EB2F2320444D73C09CD26E470EE4262E" , "3860B9987A805C213CCB32A091E829DC" , "6DB8C982C7F6152E766186942C752A72" ) ;
    /**
     * Set when the last interstitial load failed. On its skip path, showInterstitial starts a new
     * load only when this is true, so a load still in flight is not started twice.
     */
    public static boolean loadFailed = false ;
    /**
     * True from the call to show until the ad is dismissed or fails to show.
     */
    public static boolean showingInterstitial = false ;
    /**
     * Key of the persisted switch in the preferences file named after the package.
     */
    public static String adsPrefKey = "show_ads_in_app" ;
    /**
     * Requests one native ad for adUnitId and hands the loaded ad to an OnAdLoaded handler built
     * with viewGroupLoadAds; viewGroup is only touched when ads are off. Each builder step catches
     * and logs its own RemoteException, so a failed option still lets the request go out. The
     * outer catch prints any other exception instead of passing it to the caller.
     */
    public static void loadNativeAd ( Context context , final ViewGroup viewGroup , final ViewGroup viewGroupLoadAds , String adUnitId ) {
        // With ads off, the container is hidden with GONE so it takes no space; a null container
        // just returns.
        if ( ! adsEnabled ) {
            if ( viewGroup != null ) {
                viewGroup . setVisibility ( View . GONE ) ;
                return ;
            }
            return ;
        }
        try {
            Preconditions . checkNotNull ( context , "context cannot be null" ) ;
            AdLoaderBuilder builder = ( AdLoaderBuilder ) new p5 . NativeAdLoaderCall ( p5 . ClientApi . f . b , context , adUnitId , new zzbpo ( ) ) . d ( context , false ) ;
            try {
                // Registers the handler that receives the loaded native ad together with the
                // context and the container that will show it.
                builder . zzk ( new zzbte ( new OnAdLoaded ( context , viewGroupLoadAds , 2 ) ) ) ;
            } catch ( RemoteException e ) {
                zzcbn . zzk ( "Failed to add google native ad listener" , e ) ;
            }
            // Video in the native ad starts muted; these options are wrapped into the ad options
            // passed to the builder below.
            VideoOptions . Builder videoOptionsBuilder = new VideoOptions . Builder ( ) ;
            videoOptionsBuilder . startMuted = true ;
            VideoOptions videoOptions = new VideoOptions ( videoOptionsBuilder ) ;
            try {
                builder . zzo ( new zzbfw ( 4 , false , -1 , false , 1 , new VideoOptionsParcel ( videoOptions ) , false , 0 , 0 , false , 0 ) ) ;
            } catch ( RemoteException e ) {
                zzcbn . zzk ( "Failed to specify native ad options" , e ) ;
            }
            try {
                // This listener only logs load results; showing the ad is left to the handler
                // registered above.
                builder . zzl ( new AdListenerWrapper ( new AdListener ( ) {
                    public void onAdClosed ( ) {
                    }
                    public void onAdFailedToLoad ( LoadAdError error ) {
                        System . out . println ( "AdsUtils.onAdLoaded Native ad load failed" ) ;
                    }
                    public void onAdLoaded ( ) {
                        System . out . println ( "AdsUtils.onAdLoaded Native ad loaded" ) ;
                        super . onAdLoaded ( ) ;
                    }
                    public void onAdOpened ( ) {
                    }
                } ) ) ;
            } catch ( RemoteException e ) {
                zzcbn . zzk ( "Failed to set AdListener." , e ) ;
            }
            AdLoader adLoader ;
            try {
                // If building the loader fails, a loader backed by EmptyLoader is used instead, so
                // the code below still has an object to call.
                adLoader = new AdLoader ( context , builder . zze ( ) , RequestParcelMaker . a ) ;
            } catch ( RemoteException e ) {
                zzcbn . zzh ( "Failed to build AdLoader." , e ) ;
                AdLoaderClient fallback = new AdLoaderClient ( new EmptyLoader ( ) ) ;
                adLoader = new AdLoader ( context , fallback , RequestParcelMaker . a ) ;
            }
            // The request carries one test device id of its own.
            RequestBuilderData requestBuilder = new RequestBuilderData ( ) ;
            requestBuilder . testDeviceIds . add ( "B3EEABB8EE11C2BE770B684D95219ECB" ) ;
            BuiltRequest request = new BuiltRequest ( requestBuilder ) ;
            zzbdc . zza ( adLoader . context ) ;
            // When both flag lookups return true, the load goes to a background executor and the
            // method returns. Otherwise the request is built and sent on the calling thread.
            if ( ( ( Boolean ) zzbet . zzc . zze ( ) ) . booleanValue ( ) && ( ( Boolean ) p5 . FlagStore . d . c . zza ( zzbdc . zzkt ) ) . booleanValue ( ) ) {
                zzcbc . zzb . execute ( new h5 . AdLoadRunnable ( adLoader , request ) ) ;
                return ;
            }
            try {
                adLoader . loader . zzg ( adLoader . requestMaker . a ( adLoader . context , request ) ) ;
            } catch ( RemoteException e2 ) {
                zzcbn . zzh ( "Failed to load ad." , e2 ) ;
            }
        } catch ( Exception e ) {
            e . printStackTrace ( ) ;
        }
    }
    /**
     * Starts an asynchronous interstitial load. loadFailed is cleared first so a retry in progress
     * is not seen as failed. The callback either stores the ad and clears the flag, or drops the
     * ad and sets the flag; a load that completes while an ad is held replaces it.
     */
    public static void loadInterstitial ( Context context ) {
        AdRequest . Builder requestBuilder = new AdRequest . Builder ( ) ;
        AdRequest request = new AdRequest ( requestBuilder ) ;
        loadFailed = false ;
        InterstitialAd . load ( context , "ca-app-pub-0000000000000000/0000000000" , request , new InterstitialAdLoadCallback ( ) {
            public void onAdFailedToLoad ( LoadAdError error ) {
                interstitialAd = null ;
                loadFailed = true ;
            }
            public void onAdLoaded ( Object ad ) {
                interstitialAd = ( InterstitialAd ) ad ;
                loadFailed = false ;
            }
        } ) ;
    }
    /**
     * Copies the persisted switch into the shared static field and starts an interstitial load
     * only when ads are on; every new instance repeats both steps.
     */
    public AdsUtils ( Context context ) {
        adsEnabled = isAdsEnabled ( context ) ;
        if ( adsEnabled ) {
            loadInterstitial ( context ) ;
        }
    }
    /**
     * Reads the switch from the app-private preferences file named after the package; an unset key
     * counts as enabled.
     */
    public static boolean isAdsEnabled ( Context context ) {
        return context . getSharedPreferences ( context . getPackageName ( ) , 0 ) . getBoolean ( adsPrefKey , true ) ;
    }
    /**
     * Binds each asset view to the NativeAdView by resource id, fills the views from the ad's
     * assets, and attaches the ad last. A missing body, call to action or icon hides its view with
     * GONE. A missing price, store, rating or advertiser uses INVISIBLE and keeps the space. Any
     * exception, such as a missing view or a wrong view type, is printed and leaves the view
     * partly filled.
     */
    public static void populateNativeAdView ( NativeAd nativeAd , NativeAdView nativeAdView ) {
        try {
            nativeAdView . setMediaView ( nativeAdView . findViewById ( R . id . ad_media ) ) ;
            nativeAdView . setHeadlineView ( nativeAdView . findViewById ( R . id . ad_headline ) ) ;
            nativeAdView . setBodyView ( nativeAdView . findViewById ( R . id . ad_body ) ) ;
            nativeAdView . setCallToActionView ( nativeAdView . findViewById ( R . id . ad_call_to_action ) ) ;
            nativeAdView . setIconView ( nativeAdView . findViewById ( R . id . ad_app_icon ) ) ;
            nativeAdView . setPriceView ( nativeAdView . findViewById ( R . id . ad_price ) ) ;
            nativeAdView . setStarRatingView ( nativeAdView . findViewById ( R . id . ad_stars ) ) ;
            nativeAdView . setStoreView ( nativeAdView . findViewById ( R . id . ad_store ) ) ;
            nativeAdView . setAdvertiserView ( nativeAdView . findViewById ( R . id . ad_advertiser ) ) ;
            ( ( TextView ) nativeAdView . getHeadlineView ( ) ) . setText ( nativeAd . getHeadline ( ) ) ;
            // The content row gets a weight sum of 3 only when both body and call to action exist;
            // an ad without a call to action gets 0.
            View contentAds = nativeAdView . findViewById ( R . id . content_ads ) ;
            if ( contentAds != null && ( contentAds instanceof LinearLayout ) ) {
                ( ( LinearLayout ) contentAds ) . setWeightSum ( ( nativeAd . getBody ( ) == null || nativeAd . getCallToAction ( ) == null ) ? 0.0f : 3.0f ) ;
            }
            if ( nativeAd . getBody ( ) == null ) {
                nativeAdView . getBodyView ( ) . setVisibility ( View . GONE ) ;
            } else {
                nativeAdView . getBodyView ( ) . setVisibility ( View . VISIBLE ) ;
                ( ( TextView ) nativeAdView . getBodyView ( ) ) . setText ( nativeAd . getBody ( ) ) ;
            }
            if ( nativeAd . getCallToAction ( ) == null ) {
                nativeAdView . getCallToActionView ( ) . setVisibility ( View . GONE ) ;
            } else {
                nativeAdView . getCallToActionView ( ) . setVisibility ( View . VISIBLE ) ;
                ( ( Button ) nativeAdView . getCallToActionView ( ) ) . setText ( nativeAd . getCallToAction ( ) ) ;
            }
            if ( nativeAd . getIcon ( ) == null ) {
                nativeAdView . getIconView ( ) . setVisibility ( View . GONE ) ;
            } else {
                ( ( ImageView ) nativeAdView . getIconView ( ) ) . setImageDrawable ( nativeAd . getIcon ( ) . getDrawable ( ) ) ;
                nativeAdView . getIconView ( ) . setVisibility ( View . VISIBLE ) ;
            }
            if ( nativeAd . getPrice ( ) == null ) {
                nativeAdView . getPriceView ( ) . setVisibility ( View . INVISIBLE ) ;
            } else {
                nativeAdView . getPriceView ( ) . setVisibility ( View . VISIBLE ) ;
                ( ( TextView ) nativeAdView . getPriceView ( ) ) . setText ( nativeAd . getPrice ( ) ) ;
            }
            if ( nativeAd . getStore ( ) == null ) {
                nativeAdView . getStoreView ( ) . setVisibility ( View . INVISIBLE ) ;
            } else {
                nativeAdView . getStoreView ( ) . setVisibility ( View . VISIBLE ) ;
                ( ( TextView ) nativeAdView . getStoreView ( ) ) . setText ( nativeAd . getStore ( ) ) ;
            }
            if ( nativeAd . getStarRating ( ) == null ) {
                nativeAdView . getStarRatingView ( ) . setVisibility ( View . INVISIBLE ) ;
            } else {
                ( ( RatingBar ) nativeAdView . getStarRatingView ( ) ) . setRating ( nativeAd . getStarRating ( ) . floatValue ( ) ) ;
                nativeAdView . getStarRatingView ( ) . setVisibility ( View . VISIBLE ) ;
            }
            if ( nativeAd . getAdvertiser ( ) == null ) {
                nativeAdView . getAdvertiserView ( ) . setVisibility ( View . INVISIBLE ) ;
            } else {
                ( ( TextView ) nativeAdView . getAdvertiserView ( ) ) . setText ( nativeAd . getAdvertiser ( ) ) ;
                nativeAdView . getAdvertiserView ( ) . setVisibility ( View . VISIBLE ) ;
            }
            // Price and store are checked again so that empty text also collapses the view. An
            // empty price passes the first check and is made VISIBLE with blank text, then is set
            // to GONE here.
            if ( nativeAd . getPrice ( ) == null || ( nativeAd . getPrice ( ) != null && nativeAd . getPrice ( ) . isEmpty ( ) ) ) {
                nativeAdView . getPriceView ( ) . setVisibility ( View . GONE ) ;
            }
            if ( nativeAd . getStore ( ) == null || ( nativeAd . getStore ( ) != null && nativeAd . getStore ( ) . isEmpty ( ) ) ) {
                nativeAdView . getStoreView ( ) . setVisibility ( View . GONE ) ;
            }
            // Attached only after every asset view is set and filled, so the ad is registered with
            // the complete view.
            nativeAdView . setNativeAd ( nativeAd ) ;
            // The media content must be a NativeMediaContent here. Otherwise the cast throws and is caught.
            VideoController videoController = ( ( NativeMediaContent ) nativeAd . getMediaContent ( ) ) . getVideoController ( ) ;
            if ( videoController . hasVideoContent ( ) ) {
                videoController . setVideoLifecycleCallbacks ( new VideoController . VideoLifecycleCallbacks ( ) {
                    public void onVideoEnd ( ) {
                        super . onVideoEnd ( ) ;
                    }
                } ) ;
            }
        } catch ( Exception e ) {
            e . printStackTrace ( ) ;
        }
    }
    /**
     * Updates the shared switch and persists it with apply, which changes the in-memory
     * preferences at once and writes to disk in the background.
     */
    public static void setAdsEnabled ( Context context , boolean enabled ) {
        // Ads turned back on without an ad start the load that the constructor skips while they
        // are off.
        if ( enabled && ! adsEnabled && interstitialAd == null ) {
            loadInterstitial ( context ) ;
        }
        // Assigned after the check above so that the check still sees the previous value.
        adsEnabled = enabled ;
        SharedPreferences sharedPreferences = context . getSharedPreferences ( context . getPackageName ( ) , 0 ) ;
        if ( sharedPreferences != null ) {
            SharedPreferences . Editor edit = sharedPreferences . edit ( ) ;
            edit . putBoolean ( adsPrefKey , enabled ) ;
            edit . apply ( ) ;
        }
    }
    /**
     * When ads are disabled, this returns without calling the listener and without counting.
     * Otherwise the listener is called immediately when the ad is skipped, or from the dismiss
     * callback, or from the failure to show.
     */
    public static void showInterstitial ( Context context , final AdDismissListener adDismissListener ) {
        if ( ! adsEnabled ) {
            return ;
        }
        // Skips when no ad is loaded, when RateHelper.shouldSkipAds returns true, or when the
        // counter is not a multiple of showInterval. On this path the listener is called without a
        // null check.
        if ( interstitialAd == null || RateHelper . shouldSkipAds ( context ) || adCounter % showInterval != 0 ) {
            adDismissListener . onDismiss ( ) ;
            // Only a failed load is retried here; while a load is still pending, nothing new is
            // started.
            if ( interstitialAd == null && loadFailed ) {
                loadInterstitial ( context ) ;
            }
        } else {
            interstitialAd . setFullScreenContentCallback ( new FullScreenContentCallback ( ) {
                // ad shown
                public void onAdShowedFullScreenContent ( ) {
                    // The shown ad is dropped at once so a later call cannot show it again; the
                    // next ad comes from the load started after dismissal.
                    interstitialAd = null ;
                    showingInterstitial = true ;
                }
                // ad dismissed
                public void onAdDismissedFullScreenContent ( ) {
                    if ( adDismissListener != null ) {
                        adDismissListener . onDismiss ( ) ;
                    }
                    loadInterstitial ( context ) ;
                    showingInterstitial = false ;
                }
                // ad failed to show
                public void onAdFailedToShowFullScreenContent ( AdError adError ) {
                    if ( adDismissListener != null ) {
                        adDismissListener . onDismiss ( ) ;
                    }
                    loadInterstitial ( context ) ;
                    showingInterstitial = false ;
                }
            } ) ;
            // show needs an Activity, so context must be one whenever this branch can run.
            interstitialAd . show ( ( Activity ) context ) ;
            showingInterstitial = true ;
        }
        // Counted for shown and skipped calls alike.
        adCounter ++ ;
    }
    /**
     * Lets the caller continue once an interstitial has been skipped, dismissed or has failed to
     * show.
     */
    public interface AdDismissListener {
        void onDismiss ( ) ;
    }
}
