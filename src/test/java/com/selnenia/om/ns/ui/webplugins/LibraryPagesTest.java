/*
 * Tests images, update packages and storage through the console's pages, with names from unique so
 * tests never see each other's items. The helpers run the import and add flows and return the list
 * page that follows. id then takes the numeric id from that list's detail link, which later pages
 * receive as imageid, packageID or packageid. Failure cases submit empty, malformed or unknown
 * values and match the error number and text, after error collapses the page's whitespace.
 */
package com.selnenia.om.ns.ui.webplugins;

import static org.junit.Assert.assertTrue;

import com.selnenia.oma.console.ConsoleClient;

import java.io.File;

import org.junit.Test;

/** Images, update packages and the storage library, through the console's pages. */
public class LibraryPagesTest
{
  /**
   * Prefix joined to a plugin's simple class name to form the name that page and submit take.
   */
  static final String P = "com.selnenia.om.ns.ui.webplugins.";
  /**
   * Storage used for every import: a share path written with backslashes, each doubled in the Java
   * literal.
   */
  static final String PACKAGES = "\\\\127.0.0.1\\packages";

  /**
   * Appends System.nanoTime to the prefix, so names differ from call to call and an item from an
   * earlier test never matches.
   */
  static String unique(String prefix)
  {
    return prefix + System.nanoTime();
  }

  /** Imports an image into the seeded storage; answers the image list shown next. */
  static String importImage(ConsoleClient c, String name) throws Exception
  {
    // The description holds an ampersand, so the list test can check that it comes back escaped as
    // &amp;.
    c.submit(P + "ImageImportSubmitWebPlugin", "imagename", name, "importlocation", "/images/" + name + ".img",
        "storage", PACKAGES, "imageDesc", "web & mail");
    return c.page(P + "ImageListWebPlugin");
  }

  /** The id in the first link to the detail of the named image or package. */
  static String id(String html, String name)
  {
    // The regex keeps only the digits after imageid= or packageID= in a link whose text is exactly
    // the name; (?s) lets .* span lines. For example, a link ending imageid=42">img5< gives "42".
    // If no link matches, the whole HTML comes back unchanged.
    return html.replaceAll("(?s).*(?:imageid|packageID)=(\\d+)\">" + name + "<.*", "$1");
  }

  static String importPackage(ConsoleClient c, String name) throws Exception
  {
    // Steps through the wizard in order: package type, then storage, then the file, which the
    // summary page must echo with the type.
    c.page(P + "ImportPackage2WebPlugin", "packagetype", "BIOS");
    c.page(P + "ImportPackage3WebPlugin", "storage", PACKAGES);
    String summary = c.page(P + "ImportPackage4WebPlugin", "file", "/updates/" + name + ".exe");
    assertTrue(summary, summary.contains("BIOS") && summary.contains("/updates/" + name + ".exe"));
    // The submit repeats the package's file and storage, and the page that follows must confirm
    // the import.
    String next = c.submit(P + "ImportPackageSubmitWebPlugin", "packagename", name, "importLocation",
        "/updates/" + name + ".exe", "storageID", PACKAGES);
    assertTrue(next, next.contains("has been imported"));
    return c.page(P + "PackageListWebPlugin");
  }

  static String addStorage(ConsoleClient c, String share) throws Exception
  {
    // The location is given with forward slashes; the list is expected to show it with backslashes
    // and the user qualified by host.
    c.submit(P + "AddFreeStorageSubmitWebPlugin", "location", "//127.0.0.1/" + share, "user", "ops", "password", "pw");
    return c.page(P + "LibraryListWebPlugin");
  }

  static String error(String html)
  {
    // Collapses each run of whitespace to one space, so an error message wrapped across lines in
    // the HTML still matches as one phrase.
    return html.replaceAll("\\s+", " ");
  }

  @Test
  public void importedImageIsListedWithItsDetailAndProgress() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    String name = unique("img");
    String list = importImage(c, name);
    // The row must hold the name's link, then the storage, then the escaped description, cell by
    // cell in that order.
    assertTrue(list, list.contains(name + "</a></td><td>" + PACKAGES + "</td><td>web &amp; mail</td>"));
    String detail = c.page(P + "ImageDetailWebPlugin", "imageid", id(list, name));
    // The detail shows the import location and 100%, and the progress page says Complete for the
    // same id.
    assertTrue(detail, detail.contains("/images/" + name + ".img") && detail.contains("100%"));
    assertTrue(c.page(P + "IEProgressBarWebPlugin", "param", id(list, name)).contains("Complete."));
  }

  @Test
  public void imageListIsSortedByNameInTheOrderAsked() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    String a = unique("aimg"), z = unique("zimg");
    // z is imported before a, so an ascending list showing a first proves the list is sorted and
    // not merely in insertion order.
    importImage(c, z);
    importImage(c, a);
    String up = c.page(P + "ImageListWebPlugin", "sort", "SortTypeImage", "order", "ascending");
    assertTrue(up.indexOf(a) < up.indexOf(z));
    String down = c.page(P + "ImageListWebPlugin", "sort", "SortTypeImage", "order", "descending");
    assertTrue(down.indexOf(z) < down.indexOf(a));
  }

  @Test
  public void imageListShowsForASortItDoesNotKnow() throws Exception
  {
    // The sort value names no known sort and holds a space and an ampersand, yet the page must
    // still render its heading.
    String html = new ConsoleClient().page(P + "ImageListWebPlugin", "sort", "Name & Date", "order", "ascending");
    assertTrue(html, html.contains("<h2>Images</h2>"));
  }

  @Test
  public void exportToAFileNameWithoutDirectoryShowsTheError() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    String name = unique("bimg");
    String imageId = id(importImage(c, name), name);
    // A bare file name with no directory must fail with the same 11017 message for an image and
    // for a package.
    assertTrue(error(c.submit(P + "ImageExportSubmitWebPlugin", "imageid", imageId, "exportlocation", name + ".pkg"))
        .contains("Error 11017: Destination directory does not exist."));
    String packageId = id(importPackage(c, name + "p"), name + "p");
    assertTrue(error(c.submit(P + "ExportPackageSubmitWebPlugin", "packageid", packageId, "exportlocation", name + ".pkg"))
        .contains("Error 11017: Destination directory does not exist."));
  }

  @Test
  public void exportedImageShowsWhereItWent() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    String name = unique("eimg");
    String imageId = id(importImage(c, name), name);
    // An absolute path under target, which the detail page must show after the export starts.
    String file = new File("target", name + ".pkg").getAbsolutePath();
    assertTrue(c.submit(P + "ImageExportSubmitWebPlugin", "imageid", imageId, "exportlocation", file)
        .contains("is being exported"));
    assertTrue(c.page(P + "ImageDetailWebPlugin", "imageid", imageId).contains(file));
  }

  @Test
  public void deletedImageLeavesTheList() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    String name = unique("dimg");
    String imageId = id(importImage(c, name), name);
    // The first delete page offers the new image's id; the second picks it. The submit carries no
    // id, so it depends on that earlier choice made on the same client.
    assertTrue(c.page(P + "ImageDelete1WebPlugin").contains("value=\"" + imageId + "\""));
    assertTrue(c.page(P + "ImageDelete2WebPlugin", "imageid", imageId).contains(name));
    String list = c.submit(P + "ImageDeleteSubmitWebPlugin");
    assertTrue(list.contains("<h2>Images</h2>") && !list.contains(name));
  }

  @Test
  public void imageJobsShowTheErrorsOfMissingFieldsAndUnknownImages() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    // An empty imagename must give 11999 even though every other field is filled.
    assertTrue(error(c.submit(P + "ImageImportSubmitWebPlugin", "imagename", "", "importlocation", "/x.img", "storage",
        PACKAGES, "imageDesc", "")).contains("Error 11999: Input field is missing from html form."));
    // Export to a directory that does not exist gives 11017; an unknown id gives 20003, naming the
    // id as a Package.
    assertTrue(error(c.submit(P + "ImageExportSubmitWebPlugin", "imageid", "1", "exportlocation",
        new File("target/nosuchdir/x.pkg").getAbsolutePath())).contains("Error 11017: Destination directory does not exist."));
    assertTrue(error(c.submit(P + "ImageExportSubmitWebPlugin", "imageid", "999999", "exportlocation",
        new File("target/x.pkg").getAbsolutePath())).contains("Error 20003: no Package 999999"));
    // The unknown id is chosen on the second delete page, and the submit that follows reports it.
    c.page(P + "ImageDelete2WebPlugin", "imageid", "999998");
    assertTrue(error(c.submit(P + "ImageDeleteSubmitWebPlugin")).contains("Error 20003: no Package 999998"));
  }

  @Test
  public void importedPackageIsListedWithItsDetail() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    String name = unique("pkg");
    String list = importPackage(c, name);
    // The package row must show the name's link followed by the storage, and the detail must show
    // the import file.
    assertTrue(list, list.contains(name + "</a></td><td>" + PACKAGES + "</td>"));
    assertTrue(c.page(P + "PackageDetailWebPlugin", "packageID", id(list, name)).contains("/updates/" + name + ".exe"));
  }

  @Test
  public void exportedPackageShowsWhereItWent() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    String name = unique("epkg");
    String packageId = id(importPackage(c, name), name);
    String file = new File("target", name + ".pkg").getAbsolutePath();
    assertTrue(c.submit(P + "ExportPackageSubmitWebPlugin", "packageid", packageId, "exportlocation", file)
        .contains("is being exported"));
    assertTrue(c.page(P + "PackageDetailWebPlugin", "packageID", packageId).contains(file));
  }

  @Test
  public void deletedPackageLeavesTheList() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    String name = unique("dpkg");
    String packageId = id(importPackage(c, name), name);
    // As with images, the submit takes the package chosen on the second delete page and returns
    // the list without it.
    assertTrue(c.page(P + "DeletePackageWebPlugin").contains("value=\"" + packageId + "\""));
    assertTrue(c.page(P + "DeletePackage2WebPlugin", "package", packageId).contains(name));
    String list = c.submit(P + "DeletePackageSubmitWebPlugin");
    assertTrue(list.contains("<h2>Update Packages</h2>") && !list.contains(name));
  }

  @Test
  public void installedPackageRunsOnTheSystem() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    // Install flow: choose the system, then the package. Each page must offer the value chosen
    // next, and the submit must confirm the schedule.
    assertTrue(c.page(P + "InstallPackage1WebPlugin").contains("value=\"UPD0001\""));
    assertTrue(c.page(P + "InstallPackage2WebPlugin", "system", "UPD0001").contains("PE2755MC_IDE_RAID1"));
    assertTrue(c.page(P + "InstallPackage3WebPlugin", "package", "PE2755MC_IDE_RAID1").contains("UPD0001"));
    String done = c.submit(P + "InstallPackageSubmitWebPlugin");
    assertTrue(done, done.contains("PE2755MC_IDE_RAID1 is scheduled on system UPD0001"));
    String systems = c.page(P + "SystemListWebPlugin", "sort", "SortTypeServiceTag");
    // (?:(?!<tr>).)* stops the match at the next row, so the status must lie in UPD0001's own
    // table row.
    assertTrue(systems.matches("(?s).*UPD0001</td>(?:(?!<tr>).)*<td>Running Update Package</td>.*"));
  }

  @Test
  public void packageJobsShowTheErrorsOfMissingFieldsAndUnknownIds() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    // Empty packagename and empty exportlocation both give 11999.
    assertTrue(error(c.submit(P + "ImportPackageSubmitWebPlugin", "packagename", "", "importLocation", "/u.exe",
        "storageID", PACKAGES)).contains("Error 11999"));
    assertTrue(error(c.submit(P + "ExportPackageSubmitWebPlugin", "packageid", "301", "exportlocation", ""))
        .contains("Error 11999"));
    // Unknown package id on the second delete page, then submit: not found, naming the id.
    c.page(P + "DeletePackage2WebPlugin", "package", "999997");
    assertTrue(error(c.submit(P + "DeletePackageSubmitWebPlugin")).contains("Error 20003: no Package 999997"));
    // An unknown system chosen on step two with a known package on step three must fail on the
    // system.
    c.page(P + "InstallPackage2WebPlugin", "system", "NOSUCH3");
    c.page(P + "InstallPackage3WebPlugin", "package", "PE2755MC_IDE_RAID1");
    assertTrue(error(c.submit(P + "InstallPackageSubmitWebPlugin")).contains("Error 20003: no System NOSUCH3"));
  }

  @Test
  public void addedStorageIsAllocatedAndShowsItsContents() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    String share = unique("s");
    // The list must show the share in backslash form, followed by the user prefixed with the host.
    assertTrue(addStorage(c, share).contains("\\\\127.0.0.1\\" + share + "</td><td>127.0.0.1\\ops</td>"));
    // The seeded storage's detail must list its contents, including this entry.
    String detail = c.page(P + "LibraryDetailWebPlugin", "storageID", PACKAGES, "storageLoc", PACKAGES);
    assertTrue(detail, detail.contains("PE1655MC_CreateMirror"));
  }

  @Test
  public void removedAllocationCanBeAllocatedAgain() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    String share = unique("a"), location = "\\\\127.0.0.1\\" + share;
    addStorage(c, share);
    // Pruning the allocation drops it from the library list, but the add-allocated page must still
    // offer it, and allocating it with size 10 brings it back.
    String list = c.submit(P + "PruneAllocateSubmitWebPlugin", "select", location);
    assertTrue(list.contains("<h2>Storage Library</h2>") && !list.contains(location));
    assertTrue(c.page(P + "AddAllocatedLibraryWebPlugin").contains(location));
    assertTrue(c.submit(P + "AddAllocateSubmitWebPlugin", "location", location, "username", "ops", "password", "pw",
        "size", "10").contains(location));
  }

  @Test
  public void freedStorageLeavesTheLibrary() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    String share = unique("f"), location = "\\\\127.0.0.1\\" + share;
    addStorage(c, share);
    // The free flow offers the new share, confirms it on the second page, and the submit removes
    // it from the library list.
    assertTrue(c.page(P + "PruneFreeWebPlugin").contains("value=\"" + location + "\""));
    assertTrue(c.page(P + "PruneFree2WebPlugin", "select", location).contains(location));
    String list = c.submit(P + "PruneFreeSubmitWebPlugin", "select", location);
    assertTrue(list.contains("<h2>Storage Library</h2>") && !list.contains(location));
  }

  @Test
  public void editedStorageShowsItsNewLocation() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    String share = unique("e"), location = "\\\\127.0.0.1\\" + share;
    addStorage(c, share);
    // The new location is the old share plus "new"; the detail heading and the list row must both
    // show it in backslash form.
    String detail = c.submit(P + "EditStorageSubmitWebPlugin", "storageID", location, "location", "//127.0.0.1/" + share + "new",
        "user", "ops", "password", "pw");
    assertTrue(detail, detail.contains("Storage " + location + "new"));
    assertTrue(c.page(P + "LibraryListWebPlugin").contains(location + "new</td>"));
  }

  @Test
  public void storageJobsShowTheErrorsOfMissingOrMalformedFieldsAndUnknownStorage() throws Exception
  {
    ConsoleClient c = new ConsoleClient();
    // Empty location gives 11999, while a location with a host but no share gives 11013.
    assertTrue(error(c.submit(P + "AddFreeStorageSubmitWebPlugin", "location", "", "user", "u", "password", "p"))
        .contains("Error 11999"));
    assertTrue(error(c.submit(P + "AddFreeStorageSubmitWebPlugin", "location", "//127.0.0.1", "user", "u", "password", "p"))
        .contains("Error 11013"));
    assertTrue(error(c.submit(P + "EditStorageSubmitWebPlugin", "storageID", PACKAGES, "location", "", "user", "u",
        "password", "p")).contains("Error 11999"));
    // Allocating unknown storage reports it as unknown FreeStorage, quoting the location.
    assertTrue(error(c.submit(P + "AddAllocateSubmitWebPlugin", "location", "\\\\127.0.0.1\\nosuch", "username", "u",
        "password", "p", "size", "1")).contains("Error 20003: no FreeStorage \\\\127.0.0.1\\nosuch"));
    // An empty select gives 10007; pruning an unknown allocation gives 20003 for AllocateStorage.
    assertTrue(error(c.submit(P + "PruneFreeSubmitWebPlugin", "select", "")).contains("Error 10007: Cannot get free storage ID."));
    assertTrue(error(c.submit(P + "PruneAllocateSubmitWebPlugin", "select", "\\\\127.0.0.1\\nosuch"))
        .contains("Error 20003: no AllocateStorage"));
  }
}
