package com.heytap.devicesign;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class DeviceSignerTest {

    @Test
    public void joinsTheFieldsInOrderAndEncodesWithoutWrapping() {
        ShadowBuild.setModel("PCLM10");
        ShadowBuild.setBrand("OPPO");
        String extra = "x".repeat(100);
        String signature = DeviceSigner.buildSignature("salt", extra, "1700000000", "密钥");

        assertFalse(signature.contains("\n"));
        String decoded = new String(Base64.decode(signature, Base64.DEFAULT), StandardCharsets.UTF_8);
        assertArrayEquals(new String[]{"1", "1700000000", "salt", "PCLM10", "OPPO", extra, "密钥"}, decoded.split("\u0001", -1));
    }
}
