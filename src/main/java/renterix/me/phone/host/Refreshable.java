/*
 * Contract for a view that can reload itself and expose its ViewState.
 */
package renterix.me.phone.host;

import cn.pellador.app.item.ViewState;

public interface Refreshable {

    void refresh();

    ViewState getDataSource();

}
