package com.eldatix.eldatix.utils;

public class Constants {

	/**
	 * The billing key handed to IabHelper. The real key is not part of this source: this is a
	 * placeholder.
	 */
	public static final String base64EncodedPublicKey = "PLACEHOLDER_BILLING_KEY";

	/**
	 * The data server that the version check and the content download read. The system property
	 * eldatix.server points it elsewhere, for example at a local server.
	 */
	public static String dataServer = System.getProperty("eldatix.server", "http://www.quiz-data.example");
}
