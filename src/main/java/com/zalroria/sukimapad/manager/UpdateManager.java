/*
 * Downloads and installs the APK for a version. prepareDownload derives the file name, directory
 * and save path into fields, rejects a target outside the apk directory, and compares the local
 * file size with the total size saved in preferences under the file name. It then either downloads
 * with a non-cancelable progress dialog or installs at once. The progress callback saves the total
 * size on every update, so a later call can tell a partial file from a finished one. install reads
 * apkSavePath, which prepareDownload sets, so prepareDownload must run first. The Context must be
 * an AppCompatActivity for the dialog to be shown.
 */
package com.zalroria.sukimapad.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.common.app.utils.AppSPUtils;
import com.common.app.utils.FileUtils;
import com.zalroria.sukimapad.model.entity.AppVersionEntity;
import com.zalroria.sukimapad.multiLang.util.MultiLangUtil;
import com.zalroria.sukimapad.ui.dialog.DownloadAlertDialogFragment;

import java.io.File;
import java.io.IOException;

import me.goldze.mvvmhabit.http.DownLoadManager;
import me.goldze.mvvmhabit.http.download.ProgressCallBack;
import me.goldze.mvvmhabit.utils.ToastUtils;

import okhttp3.ResponseBody;

/**
 * Update(APK) versioning. Keeps per-version download state (target file + total size in
 * SharedPreferences), only downloads when the local cached copy is missing or incomplete,
 * and otherwise installs immediately.
 */
public class UpdateManager {
    private final Context mContext;
    /** Download progress dialog. */
    private DownloadAlertDialogFragment dialogFragment;
    /**
     * Without an extension, this doubles as the preference key for the expected total size.
     */
    private String fileName;
    private String destFileName;
    private String apkSavePath;
    private String apkFilesDir;

    public UpdateManager(Context context) {
        mContext = context;
    }

    public void setApkTotalSize(String key, long totalSize) {
        // Saved as a decimal string.
        AppSPUtils.putString(key, String.valueOf(totalSize));
    }

    public long getApkTotalSize(String key) {
        String size = AppSPUtils.getString(key);
        // Returns 0 when nothing is recorded; a stored value that is not numeric makes
        // Long.parseLong throw NumberFormatException.
        if (TextUtils.isEmpty(size)) {
            return 0;
        }
        return Long.parseLong(size);
    }

    /**
     * Starts/继续 downloading the latest APK, or installs it right away when the cached file is
     * already complete. The URL is {@code <version_path>/<app_name>_<version_name>.apk}.
     */
    public void prepareDownload(AppVersionEntity version) {
        // For example, "pad" and "1.2" give fileName "pad_1.2" and destFileName "pad_1.2.apk".
        fileName = version.getApp_name() + "_" + version.getVersion_name();
        destFileName = fileName + ".apk";

        apkFilesDir = mContext.getExternalFilesDir("download")
                + File.separator + "apk";

        apkSavePath = apkFilesDir + File.separator + destFileName;

        File installFile = new File(apkFilesDir, destFileName);
        // Refuses names whose canonical path leaves apkFilesDir, such as a version name containing
        // "../", and shows the same toast as a failed download.
        if (!isInsideDir(new File(apkFilesDir), installFile)) {
            ToastUtils.showLong(MultiLangUtil.getString("a0101200031"));
            return;
        }

        long destTotalSize = getApkTotalSize(fileName);
        long fileSize = FileUtils.getFileSize(installFile);

        // With 1000 recorded, a 400-byte file is downloaded again and a 1000-byte file is
        // installed; with nothing recorded, any non-empty file is installed.
        if (fileSize == 0 || fileSize < destTotalSize) {
            // This is the same URL that UpdateGate.apkUrl builds.
            String apkUrl = version.getVersion_path() + File.separator + destFileName;
            showDownloadDialog();
            download(apkUrl);
        } else {
            install();
        }
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator stops a sibling directory such as "apk2" from passing the
            // prefix test.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /** Shows the download progress dialog; the owner is always an {@code AppCompatActivity}. */
    private void showDownloadDialog() {
        dialogFragment = DownloadAlertDialogFragment.newInstance();
        // The cast throws ClassCastException when the context is not an AppCompatActivity.
        dialogFragment.show(((AppCompatActivity) mContext).getSupportFragmentManager());
        dialogFragment.setCancelable(false);
    }

    private void download(String apkUrl) {
        DownLoadManager.getInstance().load(apkUrl, new ProgressCallBack<ResponseBody>(apkFilesDir, destFileName) {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
                // The dialog is dismissed before the installer starts.
                dialogFragment.dismiss();
                install();
            }

            @Override
            public void onError(Throwable e) {
                dialogFragment.dismiss();
                ToastUtils.showLong(MultiLangUtil.getString("a0101200031"));
            }

            @Override
            public void onSuccess(ResponseBody responseBody) {
            }

            @Override
            public void progress(long progress, long total) {
                // For example, progress 512 of total 2048 rounds to 25.
                int pro = Math.round(progress * 100.0f / total);
                // Saving the total on every update means an interrupted download still leaves the
                // expected size for prepareDownload to compare against.
                setApkTotalSize(fileName, total);
                dialogFragment.setProgress(pro);
            }
        });
    }

    public void install() {
        File file = new File(apkSavePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority must match a FileProvider declared in the manifest, or getUriForFile
            // throws.
            Uri contentUri = FileProvider.getUriForFile(mContext, "com.zalroria.namco.coin.recycle.fileProvider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // setFlags replaces all flags, so NEW_TASK is set only on this pre-Android 7 path.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }
}
