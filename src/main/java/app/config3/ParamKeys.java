/*
 * Holds the string names of request and storage parameters: hash, data, id, credentials, device
 * id, version, phone, token, code, page and type. EMEI's value is "emei", and only these values
 * matter to whatever reads them.
 */
package app.config3;

/**
 * 参数的key
 */
public class ParamKeys {
    public final static String HASH = "hash";
    public final static String DATA = "data";
    public final static String ID = "id";
    //用户名
    public  final static  String USERNAME = "username";
    //密码
    public  final static  String PASSWORD = "password";
    //imei
    public  final static  String EMEI = "emei";
    //版本
    public  final static  String VERSION = "version";

    public  final static  String PHONE = "phone";

    public  final static  String TOKEN = "token";
    public  final static  String CODE = "code";

    public  final static  String PAGE = "page";
    public  final static  String TYPE = "type";

}
