/*
 * Robolectric tests drive the account screens (login, registration, forgotten password and
 * password change) by starting each activity with the intent the previous screen queued, typing
 * into its fields and clicking. Each test then checks the toast, dialog, saved preferences or next
 * started intent that results. The helpers from AppTest build the activities, idle the main looper
 * and poll with waitUntil until network answers arrive. This class adds small readers for the
 * latest dialog's message and buttons.
 */
package com.gartania.toucw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.gartania.toucw.activity.CustomerInfoActivity;
import com.gartania.toucw.activity.PwdNewActivity;
import com.gartania.toucw.activity.PwdSettingActivity;
import com.gartania.toucw.activity.SettingActivity;
import com.gartania.toucw.utils.SharedPreferencesUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

	/**
	 * Returns null while no dialog has been shown, so waitUntil conditions can poll it safely.
	 * Otherwise it reads the message view of the most recent dialog, which must use the layout
	 * holding tv_message_dialog_show.
	 */
	private static String dialogMessage() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog == null ? null
				: ((TextView) dialog.findViewById(R.id.tv_message_dialog_show)).getText().toString();
	}

	/**
	 * Presses a button on the most recent dialog. With no dialog shown this throws a
	 * NullPointerException, so callers first wait until dialogMessage is non-null.
	 */
	private static void clickDialog(int buttonId) {
		ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
	}

	/**
	 * Reads a field's current text. The mismatch test uses it to see that both password fields
	 * were emptied.
	 */
	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void loginScreenShowsTitleBarFieldsAndRefusesAnEmptyPhone() {
		LoginActivity activity = start(LoginActivity.class, null);
		assertEquals("登录", ((TextView) activity.findViewById(R.id.tv_action_name1)).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.image_back).getVisibility());
		assertTrue(activity.findViewById(R.id.shoujihao) instanceof EditText);
		assertTrue(activity.findViewById(R.id.pass) instanceof EditText);
		// With the phone field empty, validation refuses the tap before any request is made. That
		// is why isLogin is still unset and pref returns its null default.
		click(activity, R.id.dengButton);
		assertEquals("请输入正确的手机号", toast());
		assertNull(pref("isLogin"));
	}

	@Test
	public void logInSavesTheUserAndReturnsItToTheCaller() throws Exception {
		LoginActivity activity = start(LoginActivity.class, null);
		type(activity, R.id.shoujihao, "13812345678");
		click(activity, R.id.dengButton);
		// A valid phone alone passes the phone check, and the empty password is then refused
		// locally, right after the click.
		assertEquals("密码不能为空", toast());
		type(activity, R.id.pass, "abc123");
		click(activity, R.id.dengButton);
		// The login answer comes back asynchronously, so the test polls until the screen finishes
		// itself before reading what it stored.
		waitUntil(() -> activity.isFinishing());
		assertEquals("1", pref("isLogin"));
		assertEquals("1024", pref("userid"));
		assertEquals("张伟", pref("name"));
		assertEquals("13812345678", pref("login_mobile"));
		assertEquals("120", pref("integral"));
		// The caller gets result code 13 and the user id as the user_id extra. The id 1024 and the
		// other stored values come from the login answer.
		assertEquals(13, shadowOf(activity).getResultCode());
		assertEquals("1024", shadowOf(activity).getResultIntent().getStringExtra("user_id"));
		// then the profile arrives (personalinfo) and fills in the member level
		waitUntil(() -> "1".equals(pref("level")));
	}

	@Test
	public void registerWithSmsCodeThenPasswordAndGoOnToTheProfile() throws Exception {
		LoginActivity login = start(LoginActivity.class, null);
		click(login, R.id.zhu);
		// Registration is started from the intent the login screen queued, just as its real caller
		// would start it.
		RegisterActivity register = start(RegisterActivity.class, nextStarted(login));
		type(register, R.id.txt_phone, "13812345678");
		click(register, R.id.btn_yzm);
		// The code request goes over the network, so the confirmation toast only appears after
		// polling.
		waitUntil(() -> "验证码已发送".equals(toast()));
		type(register, R.id.txt_yzm, "386214");
		// The agreement box starts ticked, so this path needs no extra tap.
		assertTrue(((CheckBox) register.findViewById(R.id.iv_tog_xieyi)).isChecked());
		click(register, R.id.btn_next);
		Intent next = nextStarted(register);
		assertEquals(RegisterNextActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("13812345678", next.getStringExtra("one"));
		// The registration screen hands the phone number on as the "one" extra and closes itself.
		assertTrue(register.isFinishing());

		RegisterNextActivity password = start(RegisterNextActivity.class, next);
		type(password, R.id.editText_pass_register_next, "abc123");
		type(password, R.id.queren_reqister_next, "abc123");
		click(password, R.id.roundButton_register_next);
		// Both the stored login and the follow-up dialog come from the same answer, so the wait
		// covers both.
		waitUntil(() -> "1".equals(pref("isLogin")) && dialogMessage() != null);
		assertEquals("是否继续完成认证信息？", dialogMessage());
		assertEquals("1024", pref("userid"));
		assertEquals("张伟", pref("name"));
		// 继续, with the me tab never opened in this run: on to the profile, as a freshly logged-in user
		clickDialog(R.id.btn_positive_dialog_show);
		Intent profile = nextStarted(password);
		assertEquals(CustomerInfoActivity.class.getName(), profile.getComponent().getClassName());
		assertTrue(password.isFinishing());
		// Choosing to continue closes the password screen and also the login screen that began the
		// flow.
		assertTrue(login.isFinishing());
		CustomerInfoActivity info = start(CustomerInfoActivity.class, profile);
		// The profile screen loads the name asynchronously, so the test polls its view.
		waitUntil(() -> "张伟".equals(((TextView) info.findViewById(R.id.xm)).getText().toString()));
	}

	@Test
	public void forgotPasswordSetsANewOneWithTheSmsCodeAndGoesBackToLogin() throws Exception {
		LoginActivity login = start(LoginActivity.class, null);
		click(login, R.id.TextView01);
		WangJiMimaActivity confirm = start(WangJiMimaActivity.class, nextStarted(login));
		type(confirm, R.id.txt_phone_change_mima, "13812345678");
		click(confirm, R.id.btn_yzm_change_mima);
		waitUntil(() -> "验证码已发送".equals(toast()));
		type(confirm, R.id.txt_yzm_change_mima, "572904");
		click(confirm, R.id.btn_next_change_mima);
		// The wrong code is refused right after the click, without any wait. The next line retries
		// with the accepted code.
		assertEquals("验证码错误", toast());
		type(confirm, R.id.txt_yzm_change_mima, "572903");
		click(confirm, R.id.btn_next_change_mima);
		Intent next = nextStarted(confirm);
		assertEquals("13812345678", next.getStringExtra("mobile"));

		NextChangeMimaActivity change = start(NextChangeMimaActivity.class, next);
		type(change, R.id.editText_pass_change_mima_next, "new123");
		type(change, R.id.queren_change_mima_next, "new123");
		click(change, R.id.roundButton_change_mima_next);
		waitUntil(() -> dialogMessage() != null);
		assertEquals("密码修改成功,请重新登录", dialogMessage());
		clickDialog(R.id.btn_positive_dialog_show);
		Intent back = nextStarted(change);
		assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
		// The screen returns to login with the "login" extra set to "1".
		assertEquals("1", back.getStringExtra("login"));
	}

	@Test
	public void changePasswordFromSettingsChecksTheOldOneFirst() throws Exception {
		// login() stores only isLogin and userid 8, so the mobile number is saved here as well.
		login();
		SharedPreferencesUtil.saveStringData(app(), "login_mobile", "13812345678");
		SettingActivity settings = start(SettingActivity.class, null);
		click(settings, R.id.rl_password_setting);
		PwdSettingActivity old = start(PwdSettingActivity.class, nextStarted(settings));
		// An empty old password is refused locally, before anything is sent.
		click(old, R.id.btn_next_pwd);
		assertEquals("原密码不能为空", toast());
		type(old, R.id.et_old_pwd, "abc123");
		click(old, R.id.btn_next_pwd);
		// A one-element array lets the lambda keep the intent it saw. nextStarted removes the
		// intent from the queue, so a second call would return null.
		Intent[] next = new Intent[1];
		waitUntil(() -> (next[0] = nextStarted(old)) != null);
		assertEquals(PwdNewActivity.class.getName(), next[0].getComponent().getClassName());
	}

	@Test
	public void twoDifferentNewPasswordsAreRefusedAndNothingIsSent() throws Exception {
		login();
		SharedPreferencesUtil.saveStringData(app(), "login_mobile", "13812345678");
		PwdNewActivity activity = start(PwdNewActivity.class, null);
		type(activity, R.id.et_new_pwd, "abc123");
		type(activity, R.id.et_queding_pwd, "abc124");
		click(activity, R.id.btn_queding);
		assertEquals("密码不一致", toast());
		// A mismatch clears both password fields.
		assertEquals("", text(activity, R.id.et_new_pwd));
		assertEquals("", text(activity, R.id.et_queding_pwd));
		// typed again alike: exactly one answer comes back, so the first tap sent nothing
		type(activity, R.id.et_new_pwd, "abc123");
		type(activity, R.id.et_queding_pwd, "abc123");
		click(activity, R.id.btn_queding);
		waitUntil(() -> dialogMessage() != null);
		// getShownDialogs counts every dialog shown during the test, so a count of one rules out a
		// dialog from the first tap.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		// This message uses a full-width comma, while the forgotten-password flow's message uses
		// an ASCII comma. Each is matched exactly.
		assertEquals("密码修改成功，请重新登录", dialogMessage());
		clickDialog(R.id.btn_positive_dialog_show);
		assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
	}

	@Test
	public void registerRefusesAnUntickedAgreementAWrongCodeAndAWeakPassword() {
		RegisterActivity register = start(RegisterActivity.class, null);
		type(register, R.id.txt_phone, "13812345678");
		type(register, R.id.txt_yzm, "386214");
		((CheckBox) register.findViewById(R.id.iv_tog_xieyi)).setChecked(false);
		click(register, R.id.btn_next);
		// The agreement check comes before the code check, so unticking the box is reported first.
		assertEquals("请选择同意协议", toast());
		((CheckBox) register.findViewById(R.id.iv_tog_xieyi)).setChecked(true);
		click(register, R.id.btn_next);
		// No code was requested in this test, so the typed code is refused and no screen is
		// started.
		assertEquals("请输入正确的验证码", toast());
		assertNull(nextStarted(register));

		RegisterNextActivity password = start(RegisterNextActivity.class,
				new Intent().putExtra("one", "13812345678"));
		// The three passwords cover digits only, letters only and too short (four characters).
		// Passing weak as the assertion message makes a failure name the password that slipped
		// through.
		for (String weak : new String[] { "123456", "abcdef", "ab12" }) {
			type(password, R.id.editText_pass_register_next, weak);
			type(password, R.id.queren_reqister_next, weak);
			click(password, R.id.roundButton_register_next);
			assertEquals(weak, "密码必须是6至20位数字和字母组合", toast());
		}
		// No dialog appears at all, so none of the weak passwords reached the success dialog.
		assertNull(ShadowDialog.getLatestDialog());
	}
}
