package com.gartania.toucw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

	@Test
	public void loginScreenShowsTitleBarFieldsAndRefusesAnEmptyPhone() {
		LoginActivity activity = start(LoginActivity.class, null);
		assertEquals("登录", ((TextView) activity.findViewById(R.id.tv_title_base)).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.image_back).getVisibility());
		assertTrue(activity.findViewById(R.id.shoujihao) instanceof EditText);
		assertTrue(activity.findViewById(R.id.pass) instanceof EditText);
		click(activity, R.id.dengButton);
		assertEquals("请输入正确的手机号", toast());
		assertNull(pref("isLogin"));
	}
}
