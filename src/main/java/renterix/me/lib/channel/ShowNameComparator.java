/*
 * Orders Directory entries by name, ignoring case, and listHistory uses it to sort folder entries.
 * A null name on either side throws NullPointerException, and the repository field is never read.
 */
package renterix.me.lib.channel;

import java.util.Comparator;

import renterix.me.lib.model.Directory;

final class ShowNameComparator
    implements Comparator
      {

        final LocalMediaRepository repository;

        @Override
        public int compare(Object obj, Object obj1)
        {
        	Directory localdirectory = (Directory)obj;
        	Directory localdirectory1 = (Directory)obj1;
            return localdirectory.getName().compareToIgnoreCase(localdirectory1.getName());
        }

        ShowNameComparator(LocalMediaRepository localmediarepository)
        {
            repository = localmediarepository;
        }
      }
