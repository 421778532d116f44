package vn.cyretro.eoffice.common;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import vn.cyretro.eoffice.MISAApplication;
import vn.cyretro.eoffice.SharedProvider;
import vn.cyretro.eoffice.model.Areas;
import vn.cyretro.eoffice.model.LocationItem;
import vn.cyretro.eoffice.model.PushDataEntity;
import vn.cyretro.eoffice.model.ResponseBookingPermission;
import vn.cyretro.eoffice.model.RolePermissionDetail;
import vn.cyretro.eoffice.model.Rooms;
import vn.cyretro.eoffice.model.TernantSetting;
import vn.cyretro.eoffice.model.login.User;

/**
 * The lint warning is silenced because the single editor is created once in the constructor and
 * every write method commits it itself.
 */
@SuppressLint("CommitPrefEdits")
public class MISACache {
	/**
	 * Lazily created shared instance. getInstance replaces it while the preferences could not be
	 * opened.
	 */
	private static MISACache _Cache;
	private static final String FREF_NAME = MISAConstant.ROOM_BOOKING_PACKAGE_NAME;
	private SharedPreferences _sharedPreferences;
	private SharedPreferences.Editor _editor;
	public static final String KEY_LOGIN_ACCOUNT = "KEY_LOGIN_ACCOUNT";

	/**
	 * With no application context yet, the preferences and editor stay null and any read or write
	 * on this instance throws NullPointerException. getInstance retries construction on each later
	 * call.
	 */
	private MISACache() {
		if (MISAApplication.getMISAApplicationContext() != null) {
			_sharedPreferences = MISAApplication.getMISAApplicationContext().getSharedPreferences(FREF_NAME, Context.MODE_PRIVATE);
			_editor = _sharedPreferences.edit();
		}
	}

	/**
	 * Xóa thông tin đăng nhập
	 *
	 */
	public static void deleteUserLogin() {
		// Removes the saved login row from the shared content provider. Failures go to the handler
		// and are not rethrown, so saveUserLogin continues either way.
		try {
			MISAApplication
					.mInstance
					.getContentResolver()
					.delete(SharedProvider.CONTENT_URI, " 'data' = ?",
							new String[] { "data" });
		} catch (Exception e) {
			MISACommon.handleException(e);
		}
	}

	/**
	 * Lấy đối tượng Cache
	 */
	public static synchronized MISACache getInstance() {
		if (_Cache == null) {
			_Cache = new MISACache();
		} else {
			// A previous construction ran before a context existed, so try again now.
			if (_Cache._sharedPreferences == null)
				_Cache = new MISACache();
		}
		return _Cache;
	}

	/**
	 * Lưu thông tin đăng nhập thành công
	 *
	 * @param user
	 */
	private void saveUserLogin(User user) {
		try {
			// The old row is deleted before the checks below. If either credential is missing, the
			// provider is left with no login row at all.
			deleteUserLogin();
			String password = this.getStringDecrypt(MISAConstant.CACHE_PASSWORD);
			String misaID = this.getStringDecrypt(MISAConstant.CACHE_MISA_ID);
			
			// Both credentials must be non-empty. getStringDecrypt gives "" for an absent key or a
			// failed decrypt and null on other errors, so both tests are needed.
			if (password == null || password.isEmpty() || misaID == null || misaID.isEmpty()) {

			} else {
				// This mutates the caller's User: password and login name are overwritten with the
				// decrypted cached values.
				user.setPassword(password);
				user.setLoginName(misaID);
				ContentValues contentValues = new ContentValues();
				// The whole user, credentials included, is serialised to JSON and encrypted into
				// the single column "LoginAccount".
				contentValues.put("LoginAccount",
						MISACommon.encrypt(MISACommon
								.convertObjectToJsonString(user)));
				MISAApplication.mInstance.getContentResolver()
						.insert(SharedProvider.CONTENT_URI, contentValues);
			}

		} catch (Exception e) {
			MISACommon.handleException(e);
		}
	}

	/**
	 * Thêm mới địa chỉ email invited
	 * @param email
	 */
	public void addInvitedEmail(String email) {
		try {
			// getListEmailInvited never returns null, so the loop is safe before anything has been
			// saved.
			ArrayList<String> listInvitedEmail = getListEmailInvited();

			for (String item : listInvitedEmail) {
				// Matching ignores case, so adding "A@x" after "a@x" changes nothing and the first
				// spelling is kept.
				if (item.equalsIgnoreCase(email)) {
					return;
				}
			}
			listInvitedEmail.add(email);
			putString(MISAConstant.EMAIL_INVITED, new Gson().toJson(listInvitedEmail));
		} catch (Exception ex) {
			MISACommon.handleException(ex);
		}

	}

	/**
	 *  Lưu 1 thông báo
	 *
	 * @param pushDataEntity
	 */
	public void addNotify(PushDataEntity pushDataEntity) {
		List<PushDataEntity> listNotify = getNotifyData();

		// The newest entry goes to index 0, so the stored list is newest first. The list has no
		// size limit.
		listNotify.add(0, pushDataEntity);
		this.putString(MISAConstant.CACHE_LIST_NOTIFY, new Gson().toJson(listNotify));
	}

	/**
	 * Xóa 1 cache
	 * @param key
	 */
	public void clear(String key) {
		// commit writes synchronously and blocks the calling thread until the file is written.
		_editor.remove(key);
		_editor.commit();
	}

	/**
	 * Xóa tất cả cache
	 */
	public void clearAll() {
		// Removes every key in this preferences file, including the encrypted credentials and the
		// notification list.
		_editor.clear();
		_editor.commit();
	}

	/**
	 * Kiểm tra cache có lưu giá trị với key nhất định hay không
	 *
	 * @param key
	 * @return TRUE nếu có, ngược lại FALSE
	 */
	public boolean contains(String key) {
		return this._sharedPreferences.contains(key);
	}

	/**
	 * Lấy json token app
	 *
	 * @return
	 */
	public String getAppPermissionToken() {
		return this.getString(MISAConstant.APP_PERMISSION_TOKEN);
	}

	/**
	 * Lấy đối tượng Areas từ cache
	 * @return
	 */
	public Areas getArea() {
		// Malformed JSON yields null instead of an exception. An absent key also gives null,
		// because Gson returns null for a null string.
		Areas areas = null;
		try {

			Gson gson = MISACommon.createGsonISODate();
			areas = gson.fromJson(this.getString(MISAConstant.AREA), Areas.class);
		} catch (Exception e) {
			areas = null;
		}
		return areas;
	}

	/**
	 * Trả về giá trị có kiểu boolean của key
	 *
	 * @param key
	 * @return Boolean
	 */
	public boolean getBoolean(String key) {
		return this._sharedPreferences.getBoolean(key, false);
	}

	/**
	 * Lấy thông tin người dùng đã lưu trong cache
	 * @return
	 */
	public User getCacheUser() {
		String userJson = this.getString(MISAConstant.CACHE_USER);
		// An absent key gives a null user. Malformed JSON throws here, since nothing catches it.
		User user = new Gson().fromJson(userJson, User.class);

		return user;
	}

	/**
	 * Trả về giá trị có kiểu float của key
	 *
	 * @param key
	 * @return Float
	 */
	public float getFloat(String key) {
		return this._sharedPreferences.getFloat(key, 0);
	}

	/**
	 * Trả về giá trị key kiểu int
	 *
	 * @param key
	 * @return
	 */
	public int getInt(String key) {
		// An absent key reads as -1, so a stored -1 cannot be told from a missing value.
		return this._sharedPreferences.getInt(key, -1);
	}

	/**
	 * Lấy danh sách app có thể sử dụng
	 * @return
	 */
	public List<String> getListAppEnable() {
		List<String> lstAppEnable = null;
		try {
			String appEnable = this.getString(MISAConstant.LIST_APP_ENABLE);
			Type typeToken = new TypeToken<List<String>>() {
			}.getType();
			// Both an absent key and a parse error give null, so callers must handle null.
			lstAppEnable = new Gson().fromJson(appEnable, typeToken);
		} catch (Exception ex) {
			MISACommon.handleException(ex, "MISACache getListAppEnable");
		}
		return lstAppEnable;
	}

	/**
	 * Lấy danh sách json token app
	 * @return
	 */
	public String getListAppToken() {
		return this.getString(MISAConstant.APP_JSON_TOKEN);
	}

	/**
	 * Lấy danh sách object Areas trong cache
	 * @return
	 */
	public List<Areas> getListAreas() {
		// Entries written with the ISO-date Gson must be read with the same instance. The same
		// pairing holds for area, room, location and booking permission.
		Gson gson = MISACommon.createGsonISODate();
		Type typeToken = new TypeToken<List<Areas>>() {}.getType();
		List<Areas> lstAreas = gson.fromJson(this.getString(MISAConstant.LIST_AREAS), typeToken);
		return lstAreas;
	}

	/**
	 * Lấy danh sách email invited đã lưu cache
	 *
	 * @return
	 */
	public ArrayList<String> getListEmailInvited() {
		try {
			Type type = new TypeToken<List<String>>() {}.getType();
			// Gson builds an ArrayList for a List type, which is what makes the cast valid.
			ArrayList<String> lstObject = (new Gson()).fromJson(this.getString(MISAConstant.EMAIL_INVITED), type);

			// A missing key becomes an empty, modifiable list, which addInvitedEmail appends to.
			if (lstObject == null)
				return new ArrayList<String>();
			return lstObject;
		} catch (Exception ex) {
			MISACommon.handleException(ex);
			return new ArrayList<String>();
		}
	}

	/**
	 * Lấy đối tượng LocationItem trong cache
	 * @return
	 */
	public LocationItem getLocation() {
		Gson gson = MISACommon.createGsonISODate();
		LocationItem locationItem = gson.fromJson(this.getString(MISAConstant.LOCALTION), LocationItem.class);;
		return locationItem;
	}

	/**
	 * Trả về giá trị đang lưu với key là long
	 *
	 * @param key
	 * @return Long
	 */
	public long getLong(String key) {
		// An absent key reads as -1, the same as getInt.
		return this._sharedPreferences.getLong(key, -1);
	}

	/**
	 * Lấy loại filter hiện tại của màn hình Lịch đặt phòng
	 *
	 * @return
	 */
	public CommonEnum.MyBookingFilterType getMyBookingFilterType() {
		// With nothing saved, enumOf receives -1.
		return CommonEnum.MyBookingFilterType.enumOf(this.getInt(MISAConstant.CACHE_My_BOOKING_FILTER_TYPE));
	}

	/**
	 * Lấy danh sách thông báo
	 *
	 * @return
	 */
	public List<PushDataEntity> getNotifyData() {
		Type typeToken = new TypeToken<List<PushDataEntity>>() {
		}.getType();
		// The "[]" default turns an absent key into an empty list, so addNotify can insert without
		// a null check.
		return (new Gson()).fromJson(this.getString(MISAConstant.CACHE_LIST_NOTIFY, "[]"), typeToken);
	}

	/**
	 * Lấy role permission of towner/operator
	 * @return
	 */
	public ResponseBookingPermission getPermission() {
        ResponseBookingPermission responseBookingPermission = null;
		Gson gson = MISACommon.createGsonISODate();
		responseBookingPermission = gson.fromJson(this.getString(MISAConstant.ResponseBookingPermission), ResponseBookingPermission.class);
		return responseBookingPermission;
	}

	/**
	 * Lấy danh sách quyền đặt phòng của người dùng
	 *
	 * @return
	 */
	public String getPermissionBookingRoom() {
		return this.getString(MISAConstant.CACHE_BOOKING_ROOM_PERMISSION);
	}

	/**
	 * Lấy mật khẩu user hiện tại
	 * @return
	 */
	public String getPreferencePassword() {

		return this.getStringDecrypt(MISAConstant.CACHE_PASSWORD);
	}

	/**
	 * Lấy tenantID hiện tại
	 * @return
	 */
	public String getPreferenceTenantID() {
		return this.getString(MISAConstant.CACHE_TENANT_ID);
	}

	/**
	 * Lấy tên đăng nhập username USER hiện tại
	 * @return
	 */
	public String getPreferenceUsername() {

		return this.getStringDecrypt(MISAConstant.CACHE_MISA_ID);

	}

	/**
	 * Lấy thông tin quyền khi là Towner/Operator
	 *
	 * @return
	 */
	public RolePermissionDetail getRolePermissionDetail() {
		return (new Gson()).fromJson(this.getString(MISAConstant.CACHE_ROOM_PERMISSION_DETAIL), RolePermissionDetail.class);
	}

	/**
	 * Lấy đối tượng Rooms trong cache
	 * @return
	 */
	public Rooms getRoom() {
		Gson gson = MISACommon.createGsonISODate();
		Rooms room = gson.fromJson(this.getString(MISAConstant.ROOM), Rooms.class);;
		return room;
	}

	/**
	 * Trả về giá trị đang lưu với key là string
	 *
	 * @param key
	 * @return String
	 */
	public String getString(String key) {
		return this._sharedPreferences.getString(key, null);
	}

	/**
	 * Gets string decrypt.
	 *
	 * @param key
	 * @return the string decrypt
	 */
	public String getStringDecrypt(String key) {
		try {
			String newstring = "";
			String stringCache = "";
			// The "" default is passed to decrypt, so a missing key is decrypted rather than
			// short-circuited.
			stringCache = this._sharedPreferences.getString(key, "");

			try {
				// If decrypt throws, the initial "" is returned. Null comes back only when the
				// outer block fails.
				newstring = MISACommon.decrypt(stringCache);
			} catch (Exception ex) {
				MISACommon.handleException(ex, "getStringDecrypt");
			}
			return newstring;
		} catch (Exception ex) {
			MISACommon.handleException(ex, "MISACache getListAppEnable");
			return null;
		}
	}

	/**
	 * Lấy cài đặt tổ chức
	 * @return
	 */
	public List<TernantSetting> getTernantSetting() {
		Type typeToken = new TypeToken<List<TernantSetting>>() {}.getType();
		List<TernantSetting> lstTernantSetting = (new Gson()).fromJson(this.getString(MISAConstant.CACHE_TERNANT_SETTING), typeToken);
		return lstTernantSetting;
	}

	/**
	 * kiểm tra xem đã đăng ký device lên server chưa
	 * true: đã đăng ký
	 * false: chưa đăng ký
	 * @return
	 */
	public boolean isRegisteredDevice() {
		return this.getBoolean(MISAConstant.CACHE_REGISTERED_DEVICE, false);
	}

	/**
	 * Cập nhật giá trị kiểu Boolean
	 * @param key
	 * @param value
	 */
	public void putBoolean(String key, boolean value) {
		// The key is removed and committed, then written and committed again: two synchronous disk
		// writes per call. The same pattern is used by every put method except putStringEncrypt.
		_editor.remove(key);
		_editor.commit();
		_editor.putBoolean(key, value);
		_editor.commit();
	}

	/**
	 * Cập nhật giá trị kiểu float
	 * @param key
	 * @param value
	 */
	public void putFloat(String key, float value) {
		_editor.remove(key);
		_editor.commit();
		_editor.putFloat(key, value);
		_editor.commit();
	}

	/**
	 * Cập nhật giá trị integer
	 * @param key
	 * @param value
	 */
	public void putInt(String key, int value) {
		_editor.remove(key);
		_editor.commit();
		_editor.putInt(key, value);
		_editor.commit();
	}

	/**
	 * Cập nhật giá trị long
	 * @param key
	 * @param value
	 */
	public void putLong(String key, long value) {
		_editor.remove(key);
		_editor.commit();
		_editor.putLong(key, value);
		_editor.commit();
	}

	/**
	 * Cập nhật giá trị kiểu String
	 * @param key
	 * @param value
	 */
	public void putString(String key, String value) {
		_editor.remove(key);
		_editor.commit();
		_editor.putString(key, value);
		_editor.commit();
	}

	/**
	 * Cập nhật giá trị string và được mã hóa
	 * @param key
	 * @param value
	 */
	public void putStringEncrypt(String key, String value) {
		// If encryption throws, "" is stored in place of the value, overwriting any earlier one.
		String encrypt = "";
		try {
			encrypt = MISACommon.encrypt(value);
		} catch (Exception e) {
			MISACommon.handleException(e, "putStringEncrypt");
		}
		// Unlike the other put methods, there is no remove step, so only one commit is made.
		_editor.putString(key, encrypt);
		_editor.commit();
	}

	/**
	 * Lưu danh sách thông báo
	 *
	 * @param listNotify
	 */
	public void saveNotify(List<PushDataEntity> listNotify) {
		this.putString(MISAConstant.CACHE_LIST_NOTIFY, new Gson().toJson(listNotify));
	}

	/**
	 * Lưu json token app
	 */
	public void setAppPermissionToken(String token) {
		this.putString(MISAConstant.APP_PERMISSION_TOKEN, token);
	}

	/**
	 * Lưu thông tin đối tượng Areas
	 *
	 * @param areas
	 */
	public void setArea(Areas areas) {
		Gson gson = MISACommon.createGsonISODate();
		String json = gson.toJson(areas);
		this.putString(MISAConstant.AREA, json);
	}

	/**
	 * lưu lại thông tin người dùng
	 * @param user
	 */
	public void setCacheUser(User user) {
		String userJson = new Gson().toJson(user);
		this.putString(MISAConstant.CACHE_USER, userJson);
		// CACHE_USER is serialised before saveUserLogin sets credentials on the same object. The
		// stored JSON therefore keeps the fields as passed in, while the provider row carries the
		// cached credentials.
		this.saveUserLogin(user);
	}

	/**
	 * lưu trạng thái đã đăng ký device lên server
	 */
	public void setIsRegisterDevice(boolean isRegisteredDevice) {
		this.putBoolean(MISAConstant.CACHE_REGISTERED_DEVICE, isRegisteredDevice);
	}

	/**
	 * Lưu danh sách app hiện có
	 * @param lstAppEnable
	 */
	public void setListAppEnable(List<String> lstAppEnable) {
		this.putString(MISAConstant.LIST_APP_ENABLE, new Gson().toJson(lstAppEnable));
	}

	/**
	 * Lưu json token app
	 */
	public void setListAppToken(String token) {
		this.putString(MISAConstant.APP_JSON_TOKEN, token);
	}

	/**
	 * Lưu danh sách thông tin đối tượng Areas
	 *
	 * @param lstAreas
	 */
	public void setListArea(List<Areas> lstAreas) {
		Gson gson = MISACommon.createGsonISODate();
		String json = gson.toJson(lstAreas);
		this.putString(MISAConstant.LIST_AREAS, json);
	}

	/**
	 * Lưu thông tin đối tượng LocationItem
	 * @param locationItem
	 */
	public void setLocation(LocationItem locationItem) {
		Gson gson = MISACommon.createGsonISODate();
		String json = gson.toJson(locationItem);
		this.putString(MISAConstant.LOCALTION, json);
	}

	/**
	 * Lưu lại loại filter hiện tại của màn hình Lịch đặt phòng
	 *
	 * @param filterType
	 */
	public void setMyBookingFilterType(CommonEnum.MyBookingFilterType filterType) {
		// A null filterType throws here, because codeInt is read directly.
		this.putInt(MISAConstant.CACHE_My_BOOKING_FILTER_TYPE, filterType.codeInt);
	}

	/**
	 * Lưu danh sách quyền đặt phòng của người dùng
	 *
	 * @param permission
	 */
	public void setPermissionBookingRoom(String permission) {
		this.putString(MISAConstant.CACHE_BOOKING_ROOM_PERMISSION, permission);
	}

	/**
	 * Lưu trữ mật khẩu
	 * @param password
	 */
	public void setPreferencePassword(String password) {
		this.putStringEncrypt(MISAConstant.CACHE_PASSWORD, password);
	}

	/**
	 * Lưu trữ tenantID
	 * @param tenantID
	 */
	public void setPreferenceTenantID(String tenantID) {
		this.putString(MISAConstant.CACHE_TENANT_ID, tenantID);
	}

	/**
	 * Lưu trữ tài khoản đăng nhập
	 * @param username
	 */
	public void setPreferenceUsername(String username) {
		this.putStringEncrypt(MISAConstant.CACHE_MISA_ID, username);
	}

	/**
	 * lưu permission of towner/operator
	 */
	public void setResponseBookingPermission(ResponseBookingPermission responseBookingPermission) {
		Gson gson = MISACommon.createGsonISODate();
		String json = gson.toJson(responseBookingPermission);
		this.putString(MISAConstant.ResponseBookingPermission, json);
	}

	/**
	 * Lưu quyền khi sử dụng quyền Towner/Operator
	 *
	 * @param rolePermissionDetail
	 */
	public void setRolePermissionDetail(RolePermissionDetail rolePermissionDetail) {
		this.putString(MISAConstant.CACHE_ROOM_PERMISSION_DETAIL, (new Gson()).toJson(rolePermissionDetail));
	}

	/**
	 * Lưu thông tin đối tượng Room
	 * @param room
	 */
	public void setRoom(Rooms room) {
		Gson gson = MISACommon.createGsonISODate();
		String json = gson.toJson(room);
		this.putString(MISAConstant.ROOM, json);
	}

	/**
	 * save cài đặt tổ chức
	 * @param lstTernantSetting
	 */
	public void setTernantSetting(List<TernantSetting> lstTernantSetting) {
		this.putString(MISAConstant.CACHE_TERNANT_SETTING, new Gson().toJson(lstTernantSetting));
	}

	/**
	 * Trả về giá trị key có kiểu boolean
	 *
	 * @param key
	 * @param defValue
	 * @return boolean
	 */
	public boolean getBoolean(String key, boolean defValue) {
		return this._sharedPreferences.getBoolean(key, defValue);
	}

	/**
	 * Lấy String từ Cache
	 *
	 * @param key
	 * @return
	 */
	public String getString(String key, String defValue) {
		return this._sharedPreferences.getString(key, defValue);
	}
}
