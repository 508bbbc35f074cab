package cn.jpush.android.data;

// A rich message, the kind PushActivity shows.
public class m extends c {
	public String a;
	public String L;
	public boolean p_2;
	public int F;
	public int H;
}
