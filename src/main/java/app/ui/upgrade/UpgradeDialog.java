/*
 * Shows an upgrade prompt filled from an UpgradeInfo and lets the user download or install the
 * package. onCreate inflates the views and attaches the close, download and install listeners. It
 * then fills the texts and shows the download or the install button depending on whether the
 * package file already sits in the external cache directory. The download listener, the callback,
 * the progress handler and the posted task all reach back into this dialog through its static
 * accessors, sharing installFilePath, the views and the handler. installFilePath is set only in
 * bindData, so downloads and installs depend on onCreate having run.
 */
package app.ui.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.PathUtil;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.bean.UpgradeInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class UpgradeDialog extends Dialog {

	public static final String TAG = "UpgradeDialog";

	public LayoutInflater inflater;
	public TextView versionCodeText;
	public TextView versionSizeText;
	public TextView forceUpgradeText;
	public TextView alreadyDownloadedText;
	public TextView descriptionText;
	public Button downloadButton;
	public ImageView closeButton;
	public View rootView;
	public Button installButton;
	public RelativeLayout progressLayout;
	public ProgressBar progressBar;
	public TextView progressText;
	public Context context;
	public UpgradeInfo upgradeInfo;
	public String downloadUrl;
	public InstallListener listener;
	public String downloadFileName = null;
	public String installFilePath = null;
	
	public UpgradeDialog(Context context, UpgradeInfo upgradeInfo, InstallListener listener) {
		super(context, R.style.VersionUpdateDialog);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		// Stays empty until bindData replaces it with the URL from upgradeInfo.
		this.downloadUrl = "";
		this.context = context;
		this.upgradeInfo = upgradeInfo;
		this.listener = listener;
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must come first, because the binding steps read the view fields it assigns.
		initViews();
		bindListeners();
		bindData();
	}

	private void bindData() {
		versionCodeText.setText(upgradeInfo.getLatestVersionName());
		versionSizeText.setText(upgradeInfo.getSize());
		descriptionText.setText(upgradeInfo.getUpdateInstrution());

		// The force flag only toggles the hint text; cancelling stays enabled either way.
		if (upgradeInfo.isForceUpdate()) {
			forceUpgradeText.setVisibility(View.VISIBLE);
		} else {
			forceUpgradeText.setVisibility(View.GONE);
		}

		downloadUrl = upgradeInfo.getDownloadUrl();
		// The cache file is named after the URL's last segment, which is how a download from an
		// earlier session is found again below.
		downloadFileName = PathUtil.lastSegment(this.downloadUrl);
		Log.i(TAG, "needDownloadUrlApk = " + downloadFileName);
		installFilePath = getContext().getExternalCacheDir().getPath()+"/"+downloadFileName;
		Log.i(TAG, "needInstallFilePath = " + installFilePath);
		File needUpdateFile  =new File(installFilePath);
		// An already downloaded package can be installed directly.
		if (needUpdateFile.exists()&&needUpdateFile.isFile()) {
				installButton.setVisibility(View.VISIBLE);
				downloadButton.setVisibility(View.GONE);
				alreadyDownloadedText.setVisibility(View.VISIBLE);
		} else {
			downloadButton.setVisibility(View.VISIBLE);
			installButton.setVisibility(View.GONE);
			alreadyDownloadedText.setVisibility(View.GONE);
		}
	}

	private void bindListeners() {
		closeButton.setOnClickListener(new DismissClickListener(this));
		downloadButton.setOnClickListener(new DownloadClickListener(this));
		installButton.setOnClickListener(new InstallClickListener(this));
	}

	private void initViews() {
		inflater = getLayoutInflater();
		rootView = inflater.inflate(R.layout.upgrade_dialog, null);
		// -1 is MATCH_PARENT for both width and height, and the window is then sized to the full
		// display.
		addContentView(rootView, new ViewGroup.LayoutParams(-1, -1));
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = dm.widthPixels;
		lp.height = dm.heightPixels;
		getWindow().setAttributes(lp);
		versionCodeText = (TextView)rootView.findViewById(R.id.tvVersionCode);
		versionSizeText = (TextView)rootView.findViewById(R.id.tvVersionSize);
		forceUpgradeText = (TextView)rootView.findViewById(R.id.tvForceUpgradeHint);
		alreadyDownloadedText = (TextView)rootView.findViewById(R.id.tvAlredyDownloadHint);
		descriptionText = (TextView)rootView.findViewById(R.id.tvDescription);
		closeButton = (ImageView)rootView.findViewById(R.id.ivClose);
		installButton = (Button)rootView.findViewById(R.id.btngoInstall);
		downloadButton = (Button)rootView.findViewById(R.id.btngodownload);
		progressLayout = (RelativeLayout)rootView.findViewById(R.id.rldownloadprogress);
		progressText = (TextView)rootView.findViewById(R.id.tvprogress);
		progressBar = (ProgressBar)rootView.findViewById(R.id.downloadprogress);
	}

	/**
	 * Copies with a single FileChannel.transferFrom of the source's full size; open and copy
	 * errors are caught and dropped, so the caller gets no signal of failure.
	 */
	public void copyFile(String oldPath, String newPath) {
		FileInputStream inStream = null;
		FileOutputStream fs = null;
		FileChannel in = null;
		FileChannel out = null;
		try {
			inStream = new FileInputStream(oldPath);
			fs = new FileOutputStream(newPath);
			in = inStream.getChannel();
			out = fs.getChannel();
			out.transferFrom(in, 0, in.size());
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		} finally {
			try {
				if (in!=null) in.close();
				if (out!=null) out.close();
			} catch (Throwable e) {
			}
			// Each stream is closed in its own try, so a failure closing one does not stop the
			// other.
			if (fs!=null) {
				try { fs.close(); } catch (Throwable e) {}
			}
			if (inStream!=null) {
				try { inStream.close(); } catch (Throwable e) {}
			}
		}
	}

	public static String getDownloadUrl(UpgradeDialog dialog) {
		return dialog.downloadUrl;
	}

	/**
	 * A field initializer creates it during construction, so it is bound to the constructing
	 * thread's looper; the download callback posts to it from its worker thread.
	 */
	public Handler handler = new ProgressHandler(this);

	/**
	 * These static accessors let the listeners, the callback and the task read the dialog's state;
	 * installFilePath is null until bindData runs.
	 */
	public static String getInstallFilePath(UpgradeDialog dialog) {
		return dialog.installFilePath;
	}

	public static RelativeLayout getProgressLayout(UpgradeDialog dialog) {
		return dialog.progressLayout;
	}

	public static Button getDownloadButton(UpgradeDialog dialog) {
		return dialog.downloadButton;
	}

	public static InstallListener getListener(UpgradeDialog dialog) {
		return dialog.listener;
	}

	public static TextView getProgressText(UpgradeDialog dialog) {
		return dialog.progressText;
	}

	public static ProgressBar getProgressBar(UpgradeDialog dialog) {
		return dialog.progressBar;
	}

	/**
	 * Called with the package path from the install button on the UI thread, and from
	 * DownloadCallback on the network thread after a download finishes.
	 */
	public interface InstallListener {
		public void install(String installPath);
	}

}
