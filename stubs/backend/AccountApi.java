/*
 * Plain stand-in for the account part of the shop backend's merchant API (sv325) and the SMS
 * gateway behind it: codes sent to a phone, the forgotten-password reset, the password change,
 * cancelling and reactivating an account, and the release file of the version check (upload/).
 * Served by backend.ShopBackend. No SMS leaves this machine: the codes are kept in
 * ShopData.sms_codes by "type:telephone", where the phone's owner (a test) reads them.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static backend.ShopBackend.fail;
import static backend.ShopBackend.ok;

/**
 * The account endpoints. Each answers BaseResponse (code, msg); the code types are those the app
 * sends: "pwd" for the forgotten password, 400 to cancel an account and 401 to reactivate it.
 */
class AccountApi {

    private static final String TYPE_RESET = "pwd";
    private static final String TYPE_CANCEL = "400";
    private static final String TYPE_ACTIVATE = "401";

    private final ShopData data;
    private final Random random = new Random();

    AccountApi(ShopData data) {
        this.data = data;
    }

    void register(ShopBackend backend) {
        backend.route("sv325/store/sendcode", this::sendCode);
        backend.route("sv325/store/verifycode", this::verifyCode);
        backend.route("sv325/store/savepwd", this::savePwd);
        backend.route("sv325/ucenter/changepwd", this::changePwd);
        backend.route("sv325/store/sendlogoutcode", this::sendLogoutCode);
        backend.route("sv325/store/logoutaccount", this::logoutAccount);
        backend.route("sv325/store/activeaccount", this::activeAccount);
        backend.route("public/upload/*", this::release);
    }

    /** Sends a 4-digit code to the registered "telephone" for resetting its password. */
    ShopBackend.Reply sendCode(ShopBackend.Req req) {
        ShopData.Staff staff = data.staffByTelephone(req.param("telephone").trim());
        if (staff == null) return fail(10003, "该手机号尚未注册");
        issue(staff.telephone, TYPE_RESET);
        return ok("验证码已发送", null);
    }

    /** Checks the reset "code" of "telephone"; a right one lets savepwd set the password once. */
    ShopBackend.Reply verifyCode(ShopBackend.Req req) {
        String telephone = req.param("telephone").trim();
        if (!isSent(telephone, TYPE_RESET, req.param("code"))) return fail(10020, "验证码错误");
        data.reset_verified.add(telephone);
        return ok("验证成功", null);
    }

    /** Sets "staff_pwd" as the password of "telephone", whose reset code was verified. */
    ShopBackend.Reply savePwd(ShopBackend.Req req) {
        String telephone = req.param("telephone").trim();
        if (!data.reset_verified.contains(telephone)) return fail(10021, "请先验证手机号");
        String password = req.param("staff_pwd");
        if (password.length() < 6 || password.length() > 20) return fail(10022, "请输入6-20位的新密码");
        data.staffByTelephone(telephone).password = password;
        data.reset_verified.remove(telephone);
        data.sms_codes.remove(TYPE_RESET + ":" + telephone);
        return ok("密码重置成功", null);
    }

    /** Changes the password of "staff_id" from "staff_pwd" to "staff_new_pwd". */
    ShopBackend.Reply changePwd(ShopBackend.Req req) {
        ShopData.Staff staff = data.staff(req.intParam("staff_id", -1));
        if (staff == null) return fail(10005, "员工不存在");
        if (!staff.password.equals(req.param("staff_pwd"))) return fail(10023, "原始密码错误");
        String password = req.param("staff_new_pwd");
        if (password.length() < 6 || password.length() > 20) return fail(10022, "请输入6-20位的新密码");
        staff.password = password;
        return ok("密码修改成功", null);
    }

    /** Sends the code of "type" (400 cancel, 401 reactivate) to the registered "telephone". */
    ShopBackend.Reply sendLogoutCode(ShopBackend.Req req) {
        ShopData.Staff staff = data.staffByTelephone(req.param("telephone").trim());
        if (staff == null) return fail(10003, "该手机号尚未注册");
        String type = req.param("type").trim();
        if (!TYPE_CANCEL.equals(type) && !TYPE_ACTIVATE.equals(type)) return fail(10025, "验证码类型有误");
        issue(staff.telephone, type);
        return ok("验证码已发送", null);
    }

    /** Cancels the account of "telephone" given its cancel "code" and its password "pwd". */
    ShopBackend.Reply logoutAccount(ShopBackend.Req req) {
        ShopData.Staff staff = data.staffByTelephone(req.param("telephone").trim());
        if (staff == null) return fail(10003, "该手机号尚未注册");
        if (!isSent(staff.telephone, TYPE_CANCEL, req.param("code"))) return fail(10020, "验证码错误");
        if (!staff.password.equals(req.param("pwd"))) return fail(10004, "密码错误");
        staff.cancelled = true;
        data.sms_codes.remove(TYPE_CANCEL + ":" + staff.telephone);
        return ok("账号已注销", null);
    }

    /** Reactivates the cancelled account of "telephone" with its activation "code" and the new password "pwd". */
    ShopBackend.Reply activeAccount(ShopBackend.Req req) {
        ShopData.Staff staff = data.staffByTelephone(req.param("telephone").trim());
        if (staff == null) return fail(10003, "该手机号尚未注册");
        if (!staff.cancelled) return fail(10026, "该账号未注销");
        if (!isSent(staff.telephone, TYPE_ACTIVATE, req.param("code"))) return fail(10020, "验证码错误");
        String password = req.param("pwd");
        if (password.length() < 6 || password.length() > 20) return fail(10022, "密码长度为6到20位");
        staff.password = password;
        staff.cancelled = false;
        data.sms_codes.remove(TYPE_ACTIVATE + ":" + staff.telephone);
        return ok("账号已激活", null);
    }

    /** A new code of the type for the phone, in place of an earlier one. */
    private void issue(String telephone, String type) {
        data.sms_codes.put(type + ":" + telephone, String.format("%04d", random.nextInt(10000)));
    }

    /** Whether the code is the one last sent to the phone for the type. */
    private boolean isSent(String telephone, String type, String code) {
        return code.trim().equals(data.sms_codes.get(type + ":" + telephone));
    }

    /**
     * The file of the latest release that the version check names (upload/<file>). No build of a
     * newer app exists here: the file is a small archive that names the package and the version.
     */
    ShopBackend.Reply release(ShopBackend.Req req) {
        ShopData.AppVersion latest = data.app_version;
        if (req.args.size() != 1 || !req.args.get(0).equals(latest.file)) return fail(404, "文件不存在");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("release.txt"));
            zip.write(("com.GaldeRio.kekemeish " + latest.version + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return ok("", bytes.toByteArray());
    }
}
