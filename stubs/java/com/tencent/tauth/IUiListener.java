// Stand-in for the Tencent Open SDK's result listener: told how a sign-in, user-info or share call ended.
package com.tencent.tauth;

public interface IUiListener {

	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
