/*
 * A pushed message that also carries a URL, local path and display settings.
 */
package cn.jpush.android.data;

public class RichMessage extends PushMessage {
	public String url;
	public String localPath;
	public boolean fullScreen;
	public int mode;
	public int H;
}
