package renterix.me.lib.channel;

import java.util.Comparator;

import jsonrpc.api.call.model.SelveVelMode.Playlist;

import jsonrpc.api.call.model.SelveVelMode;
final class PlaylistOrderComparator
    implements Comparator
      {

        final LocalMediaRepository repository;

        @Override
        public int compare(Object obj, Object obj1)
        {
        	SelveVelMode.Playlist localplaylist = (SelveVelMode.Playlist)obj;
        	SelveVelMode.Playlist localplaylist1 = (SelveVelMode.Playlist)obj1;
            // Current entries come before the others. Equal flags compare as 0, so the
            // stable Collections.sort keeps their server order. A null current throws
            // NullPointerException.
            return localplaylist.current.booleanValue() || !localplaylist1.current.booleanValue() ? localplaylist.current.booleanValue() && !localplaylist1.current.booleanValue() ? -1 : 0 : 1;
        }

        PlaylistOrderComparator(LocalMediaRepository localmediarepository)
        {
            repository = localmediarepository;
        }
      }
