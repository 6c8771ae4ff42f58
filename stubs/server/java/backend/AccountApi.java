// Part of the backend stand-in (see BackendServer): the account paths of the login screens
// (register with an SMS code, log in by phone and password or by a third-party id, reset the
// password). There is no SMS gateway here: the stand-in makes each code itself, keeps it in the
// "sms_codes" table for the phone (kind "register" or "forget") and prints it to stdout as the SMS
// it stands for; register and reset check it and use it up.
package backend;

import java.security.SecureRandom;
import java.util.Map;

public class AccountApi {

    private static final SecureRandom random = new SecureRandom();

    /** The third-party id parameters of login/UserLogin, each a column of "users". */
    private static final String[] THIRD_PARTY = {"qq_user", "wx_user", "wb_user"};

    static void register(BackendServer server) {
        server.handle("login/RegisterSendSMS", request -> {
            String phone = request.param("l_phone").trim();
            if (phone.length() != 11) {
                return CommonApi.answer(400, "请输入正确手机号");
            }
            if (CommonApi.first(server, "users", "phone", phone) != null) {
                return CommonApi.answer(400, "该手机号已注册");
            }
            sendCode(server, phone, "register");
            return CommonApi.ok("验证码已发送");
        });
        server.handle("login/RegisterSendSMS_WJMM", request -> {
            String phone = request.param("l_phone").trim();
            if (CommonApi.first(server, "users", "phone", phone) == null) {
                return CommonApi.answer(400, "该手机号未注册");
            }
            sendCode(server, phone, "forget");
            return CommonApi.ok("验证码已发送");
        });
        server.handle("login/Register", request -> {
            String phone = request.param("l_phone").trim();
            if (CommonApi.first(server, "users", "phone", phone) != null) {
                return CommonApi.answer(400, "该手机号已注册");
            }
            if (!useCode(server, phone, "register", request.param("VerificationCode"))) {
                return CommonApi.answer(400, "验证码错误");
            }
            if (!request.has("l_password")) {
                return CommonApi.answer(400, "密码不能为空");
            }
            CommonApi.insert(server, "users", "u_id", CommonApi.row(
                    "phone", phone,
                    "password", request.param("l_password"),
                    "l_type", 1,
                    "nickname", "用户" + phone.substring(phone.length() - 4),
                    "head_img", "{base}img/placeholder.png"));
            return CommonApi.ok("注册成功");
        });
        server.handle("login/UserLogin", request -> {
            Map<String, Object> user = null;
            boolean thirdParty = false;
            for (String column : THIRD_PARTY) {
                if (request.has(column)) {
                    thirdParty = true;
                    user = CommonApi.first(server, "users", column, request.param(column));
                }
            }
            if (!thirdParty) {
                user = CommonApi.first(server, "users", "phone", request.param("l_phone").trim());
                if (user != null && !request.param("l_password").equals(user.get("password"))) {
                    user = null;
                }
            }
            if (user == null) {
                return CommonApi.answer(400, thirdParty ? "该账号未绑定" : "手机号或密码错误");
            }
            return CommonApi.ok("登录成功", "user", CommonApi.row(
                    "u_id", user.get("u_id"),
                    "l_type", user.get("l_type"),
                    "nickname", user.get("nickname"),
                    "head_img", user.get("head_img"),
                    "phone", user.get("phone")));
        });
        server.handle("login/updateUserPassWord", request -> {
            String phone = request.param("l_phone").trim();
            Map<String, Object> user = CommonApi.first(server, "users", "phone", phone);
            if (user == null) {
                return CommonApi.answer(400, "该手机号未注册");
            }
            if (!useCode(server, phone, "forget", request.param("VerificationCode"))) {
                return CommonApi.answer(400, "验证码错误");
            }
            if (!request.has("l_password")) {
                return CommonApi.answer(400, "密码不能为空");
            }
            user.put("password", request.param("l_password"));
            return CommonApi.ok("密码修改成功");
        });
    }

    /** Makes a new code for the phone (replacing an older one of the same kind) and "sends" it. */
    private static void sendCode(BackendServer server, String phone, String kind) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        server.table("sms_codes").removeIf(row -> CommonApi.same(row.get("phone"), phone) && kind.equals(row.get("kind")));
        server.table("sms_codes").add(CommonApi.row("phone", phone, "kind", kind, "code", code));
        System.out.println("SMS to " + phone + ": 您的验证码是 " + code);
    }

    /** Whether the code is the one sent to the phone for this kind; a right code is used up. */
    private static boolean useCode(BackendServer server, String phone, String kind, String code) {
        for (Map<String, Object> row : server.table("sms_codes")) {
            if (CommonApi.same(row.get("phone"), phone) && kind.equals(row.get("kind"))
                    && code.trim().equals(row.get("code"))) {
                server.table("sms_codes").remove(row);
                return true;
            }
        }
        return false;
    }
}
