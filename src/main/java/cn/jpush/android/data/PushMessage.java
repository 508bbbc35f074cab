package cn.jpush.android.data;

import java.io.Serializable;

// A pushed message; type 0 is a rich message.
public class PushMessage implements Serializable {
	public String msgId;
	public int type;
}
