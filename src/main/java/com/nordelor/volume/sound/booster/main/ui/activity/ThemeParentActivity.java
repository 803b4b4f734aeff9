/*
 * Base for the theme pickers. onCreate sets the subclass layout, then calls initData and initViews
 * (which binds the views). If the stored boost degree maps to a positive percent, it starts
 * BoostVolumeService in the foreground and binds it. It then shows the skins in a two-column grid
 * with a SkinListLoadTask run on a single worker thread. The bound service is kept in a static
 * field. A death recipient rebinds the service if its process dies. onDestroy unbinds, unlinks,
 * clears that field and shuts down the worker.
 */
package com.nordelor.volume.sound.booster.main.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordelor.volume.sound.booster.base.BaseActivity;
import com.nordelor.volume.sound.booster.lite.R;
import com.nordelor.volume.sound.booster.main.adapter.SelectedSkinAdapter;
import com.nordelor.volume.sound.booster.main.service.BoostVolumeService;

import aidl.RemoteBoostService;
import model.SkinItem;
import util.AnalyticsInit;
import utils.DensityUtil;
import util.PrefsStore;
import util.VolumeMath;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ThemeParentActivity extends BaseActivity {

    @BindView(R.id.tv_theme)
    TextView mTvTheme;
    @BindView(R.id.rl_toobar)
    LinearLayout mRlToobar;
    @BindView(R.id.rv_skin)
    RecyclerView mRvSkin;
    @BindView(R.id.progress_loading)
    ProgressBar mProgressLoading;
    @BindView(R.id.ll_shaper)
    LinearLayout mLlShaper;

    /**
     * The adapter shows this same list instance. SkinListLoadTask receives this activity on the
     * executor.
     */
    public final ArrayList<SkinItem> skins = new ArrayList<>();


    public SelectedSkinAdapter skinAdapter;


    /**
     * Single thread, so skin loads run one at a time. It is shut down in onDestroy.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(1);

    /**
     * Both subclasses treat value 1 as the night skin.
     */
    public abstract void onThemeSelected(View view, int position);

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the layout must exist before initViews binds it, and binding must
        // happen before mRvSkin is used below.
        setContentView(getLayoutId());
        initData();
        initViews();
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int percentLast = (int) PrefsStore.getBoostDegree(currentActivity);
        float volumeLast = VolumeMath.degreeToPercent(percentLast);
        // The degree is converted to a percent. Any fraction between 0 and 1 is raised to 1 so the
        // int cast cannot round a positive volume down to 0. For example, 0.4 becomes 1, not 0.
        // Values of 0 or below skip the service entirely.
        if (volumeLast > 0 && volumeLast < 1.0f){
            volumeLast = 1f;
        }
        percentLast = (int) volumeLast;
        if (volumeLast > 0){
            // An existing intent is reused, so the percent extra is only written when the intent
            // is first built.
            if(serviceIntent == null) {
                serviceIntent = new Intent(this, BoostVolumeService.class);
                serviceIntent.putExtra("notification_volume_percent", percentLast);
            }
            ContextCompat.startForegroundService(currentActivity, serviceIntent);
            serviceConnection = new BoostServiceConnection();
            // The return value of bindService is kept so that onDestroy unbinds only a connection
            // that was actually bound.
            serviceBound = bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
        }
        skinAdapter = new SelectedSkinAdapter(skins);
        mRvSkin.setAdapter(skinAdapter);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);
        mRvSkin.setLayoutManager(linearLayoutManager);

        skinAdapter.setOnItemClickListener(new SkinItemClickListener(this));

        executor.execute(new SkinListLoadTask(this));

        // The gap between the two columns is 1.5 dp, converted to pixels for this screen.
        int space = DensityUtil.dp2px(currentActivity, 1.5f);
        mRvSkin.addItemDecoration(new SpaceItemDecoration(space));

    }

    public void initViews() {
        ButterKnife.bind(this);
        AnalyticsInit.register(this);
        AnalyticsInit.start(this);
        ViewGroup v = findViewById(android.R.id.content);
        View content = v.getChildAt(0);
        content.post(new ListAreaSizeTask(this, content));
    }

    public abstract void initData();


    /**
     * Adds a left inset only to the right-hand column of the two-column grid, leaving a single gap
     * between the columns.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        public final int spacing;

        public SpaceItemDecoration(int spacing) {
            super();
            this.spacing = spacing;
        }

        @Override
        public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            // Even adapter positions sit in the left column and odd ones in the right. A position
            // of -1 (not in the adapter) matches neither branch in Java, so it leaves left
            // untouched.
            if (pos % 2 == 0) {
                outRect.left = 0;
            } else if (pos % 2 == 1) {
                outRect.left = spacing;
            }
        }
    }

    /**
     * Static, so it is shared by every instance of this activity. It is nulled on destroy and on
     * binder death.
     */
    public static RemoteBoostService boostService;

    /**
     * Volatile because binderDied may read and write this field.
     */
    public volatile Intent serviceIntent;
    public boolean serviceBound;
    public BoostServiceConnection serviceConnection;
    /**
     * Registered on the service binder after connecting. It is unlinked in onDestroy and when the
     * binder dies.
     */
    public final BinderDeathRecipient deathRecipient = new BinderDeathRecipient();

    public final class BoostServiceConnection
            implements ServiceConnection {

        /**
         * The connected interface is stored statically and linked to deathRecipient. Any exception
         * in this process is printed instead of propagated.
         */
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder binder) {
            try {
                RemoteBoostService service;
                if (binder == null) {
                    service = null;
                } else {
                    // A binder from the same process hands back the local interface; otherwise wrap it in a proxy.
                    IInterface iin = binder.queryLocalInterface(RemoteBoostService.DESCRIPTOR);
                    service = iin != null && iin instanceof RemoteBoostService
                            ? (RemoteBoostService) iin
                            : new RemoteBoostService.Stub.Proxy(binder);
                }
                boostService = service;
                binder.linkToDeath(deathRecipient, 0);
                PrefsStore.getBoostDegree(ThemeParentActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
        }
    }

    /**
     * Recovers from the service process dying. It unlinks and drops the old interface, rebuilds
     * the intent with the same percent rounding as onCreate if none exists, and unbinds the old
     * connection if it was bound. Then it binds a fresh connection and records whether that bind
     * succeeded.
     */
    public final class BinderDeathRecipient
            implements IBinder.DeathRecipient {

        @Override
        public final void binderDied() {
            if (boostService != null) {
                boostService.asBinder().unlinkToDeath(deathRecipient, 0);
                boostService = null;
            }
            if (serviceIntent == null) {
                serviceIntent = new Intent(ThemeParentActivity.this, BoostVolumeService.class);
                int percentLast = (int) PrefsStore.getBoostDegree(currentActivity);
                float volumeLast = VolumeMath.degreeToPercent(percentLast);
                // Same rule as onCreate: a fractional percent between 0 and 1 becomes 1 before the
                // int cast.
                if (volumeLast > 0 && volumeLast < 1.0f){
                    volumeLast = 1f;
                }
                percentLast = (int) volumeLast;
                serviceIntent.putExtra("notification_volume_percent", percentLast);
            }
            if (serviceBound) {
                unbindService(serviceConnection);
            }
            serviceConnection = new BoostServiceConnection();
            serviceBound = bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
        }
    }

    /**
     * The default layout. Both subclasses override this.
     */
    public int getLayoutId() {
        return R.layout.activity_theme_parent;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * The unbind call is guarded by serviceBound. An IllegalArgumentException from unbinding an
     * unregistered connection is caught, so the rest of the cleanup still runs.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            if (serviceBound) {
                unbindService(serviceConnection);
                serviceBound = false;
            }
        } catch (IllegalArgumentException ex) {
            ex.getMessage();
            ex.printStackTrace();
        }
        if (boostService != null) {
            boostService.asBinder().unlinkToDeath(deathRecipient, 0);
        }
        boostService = null;
        // shutdown accepts no new skin loads but does not interrupt one that is already running.
        executor.shutdown();

    }
}
