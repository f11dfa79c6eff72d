// Stand-in for the maker's AirPlay sender library: told the answer to a request sent without waiting (a(h)), or that none came (a()).
package cn.pellador.airplay.client;

public interface ConnectionListener {

	void a();

	void a(cn.pellador.a.b.h response);
}
