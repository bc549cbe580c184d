/*
 * Gives the app streams over three storage places: bundled read-only assets through the activity's
 * AssetManager, a private app data directory, and a directory under external storage. Both
 * directory paths are captured once in the constructor with a trailing separator, so every method
 * just appends a name. Writes always go to the app data directory. readFile checks that directory
 * first, so a file written there is read in place of an external file with the same name. Callers
 * own every returned stream and must close it.
 */
package com.dalnenor.fw.io.file;

import android.content.res.AssetManager;
import android.os.Environment;

import com.dalnenor.fw.abs.AbstractActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/*
 * *************************************************************
 * File入出力クラス
 * *************************************************************
 */
public class FileIO {
	AssetManager assets;
	String externalStoragePath;
	String appDataPath;

	/*
	 * *************************************************************
	 * constructor<br>
	 * <br>
	 * param: activity<br>
	 * content: 初期化<br>
	 * *************************************************************
	 */
	public FileIO(AbstractActivity activity) {
		this.assets = activity.getAssets();
		// The trailing separator lets callers pass bare names; readFile adds dirName, a separator
		// and fileName after it.
		this.externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
		this.appDataPath = activity.getFilesDir().getPath() + File.separator;
	}

	/*
	 * *************************************************************
	 * public method : readAsset<br>
	 * <br>
	 * param: filename<br>
	 * return: InputStream<br>
	 * content: assetを読み取る<br>
	 * *************************************************************
	 */
	public InputStream readAsset(String filename) throws IOException {
		return assets.open(filename);
	}

	/*
	 * *************************************************************
	 * public method : isExistAsset<br>
	 * <br>
	 * param: filename<br>
	 * return: true / false<br>
	 * content: assetの存在を確認<br>
	 * *************************************************************
	 */
	public boolean isExistAsset(String filename) throws IOException {
		boolean ret = false;

		// ファイル/ディレクトリ名指定位置ポイント
		int pt = filename.lastIndexOf(File.separator);
		// ディレクトリ名のみ抽出
		String fPath = filename.substring(0, Math.max(pt, 0));
		// ファイル名のみ抽出
		String fName = filename.substring(pt+1);
		// Only the direct listing of fPath is searched, and a name must match exactly.
		String[] list = assets.list(fPath);

		int len = list.length;
		for ( int i=0; i<len; i++){
			if(list[i].equals(fName)){
				// 一致
				ret = true;
				break;
			}
		}
		return ret;
	}

	/*
	 * *************************************************************
	 * public method : readFile<br>
	 * <br>
	 * param: dirname<br>
	 * 　　　filename<br>
	 * return: InputStream<br>
	 * content: File読み込み<br>
	 * *************************************************************
	 */
	public InputStream readFile(String dirName, String fileName) throws IOException {

		InputStream ret = null;
		// dirName plays no part in this lookup; only fileName is looked for directly under
		// appDataPath.
		File f = new File(appDataPath + fileName);
		if(f.exists()){
			// 保存されたファイルを読み込み
			ret = new FileInputStream(appDataPath + fileName);
		}else{
			// If the external file is also absent, FileInputStream throws FileNotFoundException to
			// the caller.
			ret = new FileInputStream(externalStoragePath + dirName + File.separator + fileName);
		}
		return ret;
	}

	/*
	 * *************************************************************
	 * public method : writeFile<br>
	 * <br>
	 * param: filename<br>
	 * return: OutputStream<br>
	 * content: Fileへの書き込み<br>
	 * *************************************************************
	 */
	public OutputStream writeFile(String fileName) throws IOException {
		// Creates or truncates the file in app data, which is the copy readFile later prefers.
		return new FileOutputStream(appDataPath + fileName);
	}
}
