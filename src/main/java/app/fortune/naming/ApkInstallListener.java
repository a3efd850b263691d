/*
 * Starts the system package installer for a downloaded APK when the upgrade dialog asks for an
 * install: it dismisses that dialog, builds an ACTION_VIEW intent with the APK MIME type and
 * launches it from the home activity.
 */
package app.fortune.naming;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import app.ui.upgrade.UpgradeDialog;

import com.nn17.fatemaster.m01_home.HomeActivity;

import java.io.File;

public class ApkInstallListener implements UpgradeDialog.InstallListener {

  private final HomeActivity activity;

  public ApkInstallListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override public void install(String apkPath) {
    UpgradeDialog upgradeDialog = HomeActivity.getUpgradeDialog(activity);
    upgradeDialog.dismiss();
    Intent intent = new Intent(Intent.ACTION_VIEW);
    //会根据用户的数据类型打开android系统相应的Activity。
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    //设置intent的数据类型是应用程序Application
    Uri uri;
    // Below Android N a plain file URI is passed; from N on, exposing file URIs to other apps
    // fails, so a FileProvider content URI is used instead.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      uri = Uri.fromFile(new File(apkPath));
    } else {
      File apkFile = new File(apkPath);
      uri = FileProvider.getUriForFile(activity.getApplicationContext(), "com.nn17.fatemaster.fileProvider", apkFile);
      // Without this grant the installer cannot read the content URI.
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
    intent.setDataAndType(uri, "application/vnd.android.package-archive");
    //系统完成安装操作
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    activity.startActivity(intent);
  }
}
