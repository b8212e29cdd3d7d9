/*
 * Orders MCitySortData entries by their sort-letter string: "@" goes before every other value, "#"
 * after every other, and all other values compare with String.compareTo. The untyped compare casts
 * both arguments to MCitySortData.
 */
package com.galvenix.shb.activities.selectcity.comparator;

import com.galvenix.shb.redesign.base.model.MCitySortData;

import java.util.Comparator;

public class CitySortComparator implements Comparator
{
  @Override
  public int compare(Object lhs, Object rhs)
  {
    return compareSortLetters((MCitySortData) lhs, (MCitySortData) rhs);
  }

  public int compareSortLetters(MCitySortData lhs, MCitySortData rhs)
  {
    //根据首字母排序，"@"排在最前，"#"排在最后
    if(lhs.getSortLetters().equals(rhs.getSortLetters()))
    {
      return 0;
    }
    else if(lhs.getSortLetters().equals("@") || rhs.getSortLetters().equals("#"))
    {
      return -1;
    }
    else if(lhs.getSortLetters().equals("#") || rhs.getSortLetters().equals("@"))
    {
      return 1;
    }
    else
    {
      return lhs.getSortLetters().compareTo(rhs.getSortLetters());
    }
  }
}
