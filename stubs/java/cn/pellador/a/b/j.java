// Stand-in for the maker's AirPlay sender library, under the obfuscated name that some callers use for cn.pellador.airplay.client.ConnectionListener.
package cn.pellador.a.b;

import cn.pellador.airplay.client.ConnectionListener;

public interface j extends ConnectionListener {
}
