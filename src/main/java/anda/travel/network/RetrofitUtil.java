/*
 * Builds Retrofit pieces: multipart file parts for uploads, and a converter that unwraps the
 * server's JSON envelope for every reply type and throws RequestError on a non-success code.
 */
package anda.travel.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class RetrofitUtil {
    /**
     * One part per file, each under the given field name.
     */
    public static MultipartBody.Part[] getRequestParts(String name, File[] files) {
        // An empty array gives an empty result; each part is sent as application/octet-stream with
        // the file's own name as its filename.
        MultipartBody.Part[] parts = new MultipartBody.Part[files.length];
        for (int i = 0; i < files.length; i++) {
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), files[i]);
            parts[i] = MultipartBody.Part.createFormData(name, files[i].getName(), body);
        }
        return parts;
    }

    /**
     * Opens the reply envelope: a failure becomes RequestError, a success gives its data (or the
     * whole envelope where RequestBean is asked for).
     */
    public static Converter.Factory envelopeConverter() {
        return new Converter.Factory() {
            @Override
            public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                // The factory returns this converter for every requested type, so every endpoint's
                // reply passes through it.
                return body -> {
                    JSONObject envelope = JSON.parseObject(body.string());
                    RequestBean bean = envelope.toJavaObject(RequestBean.class);
                    // Example: {"code":200,"data":"x"} read as String yields "x", while
                    // {"code":500,"msg":"busy"} throws RequestError(500, "busy") before data is
                    // looked at.
                    if (bean.getCode() != RequestBean.SUCCESS) {
                        throw new RequestError(bean.getCode(), bean.getMsg());
                    }
                    return type == RequestBean.class ? bean : envelope.getObject("data", type);
                };
            }
        };
    }
}
