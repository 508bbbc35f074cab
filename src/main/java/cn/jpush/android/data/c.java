package cn.jpush.android.data;

import java.io.Serializable;

// A pushed message: its id and its type (0 is a rich message).
public class c implements Serializable {
	public String c;
	public int o;
}
