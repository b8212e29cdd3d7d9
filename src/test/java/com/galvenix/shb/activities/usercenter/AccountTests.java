package com.galvenix.shb.activities.usercenter;

import com.galvenix.shb.redesign.base.BrowseTests;
import com.galvenix.stub.server.StubServer;
import com.galvenix.stub.server.User;

import java.io.IOException;

/** Area B tests: the stand-in (BrowseTests) with the seed user "demo" logged in as the app stores a login. */
public final class AccountTests {
    public static StubServer server;
    public static User user;

    public static StubServer login() throws IOException {
        server = BrowseTests.server();
        user = BrowseTests.login();
        return server;
    }
}
