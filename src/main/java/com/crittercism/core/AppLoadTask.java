/*
 * Sends the app-load request and runs the resulting work. Unless the loader's guard is blocking,
 * it makes a connection from the profile action and applies the loader's connection factory when
 * one is set. It then queues a request to the base URL's "/v0/appload" path with the app ID and
 * device profile. Each queued task the checksum's filter accepts goes to the checksum's executor.
 */
package com.crittercism.core;

import android.content.Context;


final class AppLoadTask extends GuardedTask {

	final AppLoader outer;
	final ProfileAction action;
	final OkHttpConnection connection;
	final Context c;
	final DeviceProfile profile;
	final ApkChecksum checksum;

	AppLoadTask(
			AppLoader outer,
			ProfileAction action,
			OkHttpConnection connection,
			Context c,
			DeviceProfile profile,
			ApkChecksum checksum) {
		this.outer = outer;
		this.action = action;
		this.connection = connection;
		this.c = c;
		this.profile = profile;
		this.checksum = checksum;
	}
	@Override
	public final void execute() {
		// A blocking guard ends the task before any connection is made, so nothing is queued or
		// run.
		if (outer.guard.isBlocking()) {
			return;
		}
		Connection appLoadConnection = action.newConnection();
		String appID = connection.settings.appId;
		if (outer.factory != null) {
			appLoadConnection.setFactory(outer.factory);
		}
		Loader loader = new Loader(c);
		loader.enqueue(appLoadConnection, new JsonParser(), connection.settings.baseUrl, "/v0/appload",
				appID, profile, new ResponseParser());
		// Run every queued request that the filter does not reject
		ApkChecksum checksum = this.checksum;
		for (GuardedTask task : loader.tasks) {
			if (!checksum.taskFilter.rejects(task)) {
				checksum.executor.execute(task);
			}
		}
	}
}
