// Stand-in for the AWS SDK's client settings: the app builds one and hands it on unchanged.
package com.amazonaws;

public class ClientConfiguration {
}
