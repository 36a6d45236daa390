<?xml version="1.0"?>
<!-- New network start user: the fields AddUserWebPlugin reads. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h2>New User</h2>
      <form method="post" action="/servlet/SubmitForm?plugin=com.selnenia.om.ns.ui.webplugins.AddUserWebPlugin">
        <table>
          <tr><td>User ID</td><td><input type="text" name="userid"/></td></tr>
          <tr><td>First name</td><td><input type="text" name="fname"/></td></tr>
          <tr><td>Last name</td><td><input type="text" name="lname"/></td></tr>
          <tr><td>E-mail</td><td><input type="text" name="email"/></td></tr>
          <tr><td>Organization</td><td><input type="text" name="organization"/></td></tr>
          <tr><td>Title</td><td><input type="text" name="title"/></td></tr>
          <tr><td>Home phone</td><td><input type="text" name="hphone"/></td></tr>
          <tr><td>Office phone</td><td><input type="text" name="ophone"/></td></tr>
          <tr><td>Cell phone</td><td><input type="text" name="cphone"/></td></tr>
          <tr><td>Pager</td><td><input type="text" name="pager"/></td></tr>
          <tr><td>Fax</td><td><input type="text" name="fax"/></td></tr>
        </table>
        <input type="submit" value="Add"/>
      </form>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
