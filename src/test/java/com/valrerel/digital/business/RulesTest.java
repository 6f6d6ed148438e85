/*
 * Tests lower-level rules: the shared request queue's delivery and cancellation, ResultDO parsing
 * of each reply shape, the withdrawal amount checks, pay result parsing, the Base64 codec, RSA
 * signing and the hash helper. request builds BaseRequests whose success and error listeners
 * append to heard. fetch sends one request through the app's queue, waits for the first entry, and
 * parses the reply text as a ResultDO.
 */
package com.valrerel.digital.business;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.valrerel.digital.business.MineScreensTest.asShop;

import android.content.Intent;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrerel.common.http.Request;
import com.valrerel.common.http.RequestQueue;
import com.valrerel.common.http.request.BaseRequest;
import com.valrerel.common.http.request.MultipartParams;
import com.valrerel.common.http.request.MultipartRequest;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.EncryptUtils;
import com.valrerel.digital.business.activity.money.MakeCashActivity;
import com.valrerel.digital.business.base.BaseApplication;
import com.valrerel.digital.business.crypto.Base64Codec;
import com.valrerel.digital.business.crypto.PayResult;
import com.valrerel.digital.business.crypto.RsaSigner;
import com.valrerel.digital.business.model.BaseImageBO;
import com.valrerel.digital.business.model.Category;
import com.valrerel.digital.business.model.Fans;
import com.valrerel.digital.business.model.Order;
import com.valrerel.digital.business.model.Plateform;
import com.valrerel.digital.business.model.Product;
import com.valrerel.digital.business.model.moneyTotal;

import org.junit.Test;

import java.io.File;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RulesTest extends AppTestBase {

    /** What a request delivered: "ok:" + url + reply, or "error:" + url. */
    final List<String> heard = new ArrayList<>();

    /**
     * kv is read as alternating key and value, so an odd count throws
     * ArrayIndexOutOfBoundsException at the last key.
     */
    BaseRequest request(int method, String url, String... kv) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) params.put(kv[i], kv[i + 1]);
        return new BaseRequest(method, url, (u, s) -> heard.add("ok:" + u + " " + s), (u, e) -> heard.add("error:" + u)) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
    }

    /**
     * The application's common service, so these requests reach the same server the screens use.
     */
    static RequestQueue queue() {
        return BaseApplication.getInstance().getCommonService();
    }

    <T> T fetch(Request<?> r, TypeToken<ResultDO<T>> type) {
        // heard is cleared first, so entry 0 belongs to this request.
        heard.clear();
        queue().add(r);
        waitFor(() -> !heard.isEmpty());
        String reply = heard.get(0);
        // An entry reads "ok:" + url + " " + body, and the urls used here contain no space, so the
        // text after the first space is the JSON body.
        ResultDO<T> rdo = new Gson().fromJson(reply.substring(reply.indexOf(' ') + 1), type.getType());
        // Only a reply with code 0 passes.
        assertEquals(0, rdo.getCode());
        return rdo.getResult();
    }

    @Test
    public void queueSendsFormBodiesAndGetParamsAndDeliversErrors() {
        // The content mixes spaces, non-ASCII text and & = + %, so getting it back unchanged shows
        // the form body was encoded and decoded intact.
        queue().add(request(1, "mobi/feedback/addFeedback", "memberId", "7", "content", "你好 a&b=c+d%"));
        waitFor(() -> heard.size() == 1);
        assertTrue(heard.get(0).startsWith("ok:mobi/feedback/addFeedback "));
        assertEquals("你好 a&b=c+d%", server.table("feedback").get(0).get("content").getAsString());

        queue().add(request(0, "mobi/shop/getShop", "shopId", "102"));
        waitFor(() -> heard.size() == 2);
        assertTrue(heard.get(1).contains("老街茶铺"));

        // An unknown path reaches the error listener with its url.
        queue().add(request(1, "mobi/no/such"));
        waitFor(() -> heard.size() == 3);
        assertEquals("error:mobi/no/such", heard.get(2));
        // Nothing listens on port 1 of the loopback address, so the connection fails and the error
        // listener runs.
        new RequestQueue("http://127.0.0.1:1/").add(request(1, "mobi/shop/getShop", "shopId", "101"));
        waitFor(() -> heard.size() == 4);
        assertEquals("error:mobi/shop/getShop", heard.get(3));
    }

    @Test
    public void cancelledRequestsDeliverNothing() throws Exception {
        BaseRequest byTag = request(1, "mobi/shop/getShop", "shopId", "101");
        byTag.setTag(this);
        BaseRequest byFilter = request(1, "mobi/feedback/addFeedback", "memberId", "1", "content", "x");
        queue().add(byTag);
        queue().add(byFilter);
        // One request is cancelled by its tag and the other by a predicate on its URL.
        queue().cancelAll(this);
        queue().cancelAll(r -> r.getUrl().contains("feedback"));
        // The sleep and idle give any response time to be posted and delivered, so an empty heard
        // means both requests were dropped.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(heard.isEmpty());
    }

    @Test
    public void resultDoReadsEachListShape() throws Exception {
        // Each TypeToken reads the generic result in a different shape: a list of maps, lists of
        // models, one object holding a list, and a bare Long.
        String shop = "shopId", id = "101";
        assertEquals("中国银行", fetch(request(1, "mobi/shopAccount/shopAccounts", shop, id),
                new TypeToken<ResultDO<List<HashMap<String, String>>>>() { }).get(0).get("bank"));
        assertEquals(Long.valueOf(1), fetch(request(1, "mobi/thirdBoard/shopRelBordList", shop, id),
                new TypeToken<ResultDO<List<Plateform>>>() { }).get(0).getBordId());
        Order order = fetch(request(1, "mobi/shop/publishList", shop, id, "isGet", "0"), new TypeToken<ResultDO<List<Order>>>() { }).get(0);
        assertEquals("100 WiFi", order.getPriceMin() + " " + order.getSupports().get(1));
        assertEquals("宫保鸡丁", fetch(request(1, "mobi/product/productList", shop, id, "status", "0"),
                new TypeToken<ResultDO<List<Product>>>() { }).get(0).getName());
        assertEquals("热菜", fetch(request(1, "mobi/product/shopCategories", shop, id), new TypeToken<ResultDO<List<Category>>>() { }).get(0).getValue());
        assertEquals(3, fetch(request(1, "mobi/shop/shopRecommends", shop, id), new TypeToken<ResultDO<List<Fans>>>() { }).size());
        moneyTotal money = fetch(request(1, "mobi/shop/shopRecordList", shop, id, "page", "1", "rows", "2"), new TypeToken<ResultDO<moneyTotal>>() { });
        // With rows=2, the page holds 2 records; the total is 550 and the second record's
        // commission is 15.
        assertEquals("550 2 15", money.getTotal() + " " + money.getData().size() + " " + money.getData().get(1).getCommission());
        assertEquals(Long.valueOf(1), fetch(request(1, "mobi/shopAnnuity/prePay", shop, id, "amount", "365"), new TypeToken<ResultDO<Long>>() { }));

        MultipartParams parts = new MultipartParams();
        parts.addFile("file0", new File("src/main/res/drawable/url_image_failed.png"));
        // The uploaded file is saved under uploads/1/ with its own file name, and no error
        // listener is passed.
        assertEquals(server.base() + "uploads/1/url_image_failed.png", fetch(new MultipartRequest("mobi/image/saveImages", parts,
                (u, s) -> heard.add("ok:" + u + " " + s), null), new TypeToken<ResultDO<List<BaseImageBO>>>() { }).get(0).getSaveUrl());
    }

    @Test
    public void withdrawAmountChecks() {
        // Logs in as shop 101, whose stored getTotal of 520.50 matches the money extra.
        asShop(101);
        MakeCashActivity cash = start(MakeCashActivity.class, new Intent().putExtra("money", "520.50"));
        click(cash, R.id.sure_out);
        assertEquals("请选择银行卡", lastToast());
        Intent bank = new Intent().putExtra("name", "中国银行").putExtra("account", "6217000010001234567").putExtra("accountName", "王老板");
        click(cash, R.id.choose_bank);
        // The bank choice is returned for the intent choose_bank started.
        shadowOf(cash).receiveResult(nextStarted(cash), android.app.Activity.RESULT_OK, bank);
        // Empty, non-numeric, zero and negative input all get the same prompt.
        for (String bad : new String[]{"", "abc", "0", "-5"}) {
            type(cash, R.id.cash_amount, bad);
            click(cash, R.id.sure_out);
            assertEquals("请输入提现金额", lastToast());
        }
        // 1.005 passes the local checks and is refused by the server, so the toast comes
        // asynchronously and the balance stays at 520.50.
        type(cash, R.id.cash_amount, "1.005");
        click(cash, R.id.sure_out);
        waitFor(() -> "提现金额有误".equals(lastToast()));
        assertEquals("520.50", server.row("shops", 101).get("getTotal").getAsString());
        // One cent over the balance is refused locally, without a request.
        type(cash, R.id.cash_amount, "520.51");
        click(cash, R.id.sure_out);
        assertEquals("提现金额不能超过可提现金额", lastToast());
        // Exactly the balance is accepted, the form closes, and the stored balance drops to zero.
        type(cash, R.id.cash_amount, "520.50");
        click(cash, R.id.sure_out);
        waitFor(cash::isFinishing);
        assertEquals(0, server.row("shops", 101).get("getTotal").getAsBigDecimal().signum());
    }

    @Test
    public void payResultReadsStatusAndResult() {
        // The status and result are read from inside their braces, and the result keeps its quotes
        // and &.
        PayResult r = new PayResult("resultStatus={9000};memo={处理成功};result={partner=\"2088\"&success=\"true\"}");
        assertEquals("9000 partner=\"2088\"&success=\"true\"", r.getResultStatus() + " " + r.getResult());
        // PayTask with a null activity gives status 6001 and an empty result.
        PayResult unpaid = new PayResult(new PayTask(null).pay("x"));
        assertEquals("6001 ", unpaid.getResultStatus() + " " + unpaid.getResult());
        // Null input leaves the status null instead of throwing.
        assertNull(new PayResult(null).getResultStatus());
    }

    @Test
    public void base64CodecMatchesTheStandardForm() {
        // Seed 7 makes the random bytes repeat between runs, and lengths 0 to 39 cover every
        // remainder of length divided by three, and so each padding case.
        Random random = new Random(7);
        for (int n = 0; n < 40; n++) {
            byte[] data = new byte[n];
            random.nextBytes(data);
            String text = Base64.getEncoder().encodeToString(data);
            assertEquals(text, Base64Codec.encode(data));
            assertArrayEquals(data, Base64Codec.decode(text));
        }
        // Whitespace inside and around the text is skipped.
        assertArrayEquals(new byte[]{(byte) 0xff, (byte) 0xff}, Base64Codec.decode(" //\r\n8=\t"));
        // A length not a multiple of four, a character outside the alphabet, a padded quartet the
        // codec refuses, and data after padding each give null.
        assertNull(Base64Codec.decode("abc"));
        assertNull(Base64Codec.decode("ab*d"));
        assertNull(Base64Codec.decode("/x=="));
        assertNull(Base64Codec.decode("ab==abcd"));
    }

    @Test
    public void rsaSignerSignsWithARealKeyAndGivesNullForThePlaceholder() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        String data = "partner=\"2088\"&total_fee=\"365\"&subject=\"年费\"";
        // The private key is passed as its PKCS#8 encoding in MIME Base64.
        String sign = RsaSigner.sign(data, Base64.getMimeEncoder().encodeToString(keys.getPrivate().getEncoded()));
        // Verifying with SHA1withRSA over the UTF-8 bytes means sign must use the same algorithm
        // and charset.
        Signature verifier = Signature.getInstance("SHA1withRSA");
        verifier.initVerify(keys.getPublic());
        verifier.update(data.getBytes("UTF-8"));
        assertTrue(verifier.verify(Base64.getDecoder().decode(sign)));
        // A string that is not a key makes sign return null instead of throwing.
        assertNull(RsaSigner.sign(data, "YOUR_ALIPAY_RSA_PRIVATE_KEY"));
    }

    @Test
    public void encryptIsLowercaseHexMd5() {
        // encrypt gives the MD5 digest as 32 lowercase hex characters; the second case keeps
        // leading zeros, and the third hashes non-ASCII input.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", EncryptUtils.encrypt("123456"));
        assertEquals("0000000018e6137ac2caab16074784a6", EncryptUtils.encrypt("jk8ssl"));
        assertEquals("0f09a83d450c8c83fe7765248871419b", EncryptUtils.encrypt("商家"));
    }
}
